// Stand-in, not the real Bukkit API.
package org.bukkit;

public enum Material {
    AIR, STONE, IRON_SWORD, GOLDEN_APPLE, CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS
}
