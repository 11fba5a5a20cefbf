// Stand-in, not the real Bukkit API.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, REGENERATION
}
