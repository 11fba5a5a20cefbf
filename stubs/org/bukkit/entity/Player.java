// Stand-in, not the real Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements Entity, CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<PotionEffect> effects = new ArrayList<>();
    private Location location;
    private boolean op;
    private Player killer;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public void sendMessage(String message) {
        // The text goes to the server's printed output with the name in brackets, not to a client.
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    /** An op has every permission, any other player none (plugin.yml declares none). */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Returns nothing and fires no teleport event, where Bukkit's teleport returns a boolean and
     * lets listeners cancel the move.
     */
    public void teleport(Location location) {
        this.location = location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Deprecated
    public void setItemInHand(ItemStack item) {
        inventory.setItem(inventory.getHeldItemSlot(), item);
    }

    /** A copy, so effects can be removed while it is walked. */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects);
    }

    public void addPotionEffect(PotionEffect effect) {
        effects.add(effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.removeIf(effect -> effect.getType() == type);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    @Override
    public String toString() {
        return name;
    }
}
