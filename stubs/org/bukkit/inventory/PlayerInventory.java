// Stand-in, not the real Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] contents = new ItemStack[36];
    /** Helmet, chestplate, leggings, boots. */
    private ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public void setHelmet(ItemStack item) {
        armor[0] = item;
    }

    public void setChestplate(ItemStack item) {
        armor[1] = item;
    }

    public void setLeggings(ItemStack item) {
        armor[2] = item;
    }

    public void setBoots(ItemStack item) {
        armor[3] = item;
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    /** Puts each item into the first empty slot; an item with no room is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null || contents[slot].getType() == Material.AIR) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    /** Empties the 36 main slots; armour stays. */
    public void clear() {
        Arrays.fill(contents, null);
    }
}
