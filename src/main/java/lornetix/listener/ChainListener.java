/*
 * Enforces the rules for players listed in ChainCommand.players. Commands outside a short
 * allow-list and item drops are cancelled for them. Quitting or taking void damage clears their
 * inventory and armour, removes them from the set and teleports them to the Locations.Exit point
 * from config. When a member dies, their drops are cleared and they are removed from the set. A
 * killer who is also a member gets a golden apple and the receive message.
 */
package lornetix.listener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import lornetix.Main;
import lornetix.command.ChainCommand;
import lornetix.utils.ConfigLocation;

public class ChainListener implements Listener {

    private final Main main;

    public ChainListener(Main main) {
        this.main = main;
        // Because the listener registers itself in the constructor, creating the object is enough
        // for the handlers below to start receiving events.
        main.getServer().getPluginManager().registerEvents(this, main);

        Bukkit.getConsoleSender().sendMessage("§3[lorneTix] §aClass (ChainListener) loaded.");
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        // Players inside the chain may only use chat commands and the leave/players subcommands
        if(ChainCommand.players.contains(e.getPlayer()))
                if(!(e.getMessage().split(" ")[0].equalsIgnoreCase("/g") || e.getMessage().split(" ")[0].equalsIgnoreCase("/tell") || e.getMessage().split(" ")[0].equalsIgnoreCase("/.") || e.getMessage().equalsIgnoreCase("/chain sair") || e.getMessage().equalsIgnoreCase("/chain leave") || e.getMessage().equalsIgnoreCase("/chain players") || e.getMessage().equalsIgnoreCase("/chain jogadores"))) {
                    // The /g, /tell and /. entries are matched on the first space-separated word,
                    // so "/tell Bob hi" passes. The chain subcommands must equal the whole
                    // message, so "/chain leave now" is cancelled and answered with the command
                    // message.
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(main.messages.command);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        if(ChainCommand.players.contains(e.getPlayer())) {
            // Quitting counts as leaving the chain: the kit is cleared and the player is moved to
            // the configured exit point.
            ChainCommand.players.remove(e.getPlayer());
            e.getPlayer().getInventory().clear();
            e.getPlayer().getInventory().setHelmet(new ItemStack(Material.AIR));
            e.getPlayer().getInventory().setChestplate(new ItemStack(Material.AIR));
            e.getPlayer().getInventory().setLeggings(new ItemStack(Material.AIR));
            e.getPlayer().getInventory().setBoots(new ItemStack(Material.AIR));
            Location loc = new ConfigLocation().getLocation("Locations.Exit", main);
            e.getPlayer().teleport(loc);
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if(ChainCommand.players.contains(e.getPlayer())) {
            // Only drops by chain members are cancelled, and the item stays with the player.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onVoid(EntityDamageEvent e) {
        if(!(e.getEntity() instanceof Player)) return;

        // Void damage itself is not cancelled. The member is only cleared, taken out of the set
        // and sent to the exit, so later membership checks in the other handlers skip them.
        if(e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            Player p = (Player) e.getEntity();
            if(ChainCommand.players.contains(p)) {
                p.getInventory().clear();
                p.getInventory().setHelmet(new ItemStack(Material.AIR));
                p.getInventory().setChestplate(new ItemStack(Material.AIR));
                p.getInventory().setLeggings(new ItemStack(Material.AIR));
                p.getInventory().setBoots(new ItemStack(Material.AIR));
                ChainCommand.players.remove(p);
                Location loc = new ConfigLocation().getLocation("Locations.Exit", main);
                p.teleport(loc);
            }
        }
    }

    @EventHandler
    public void onKill(PlayerDeathEvent e) {
        Player killer = e.getEntity().getKiller();
        if(ChainCommand.players.contains(e.getEntity())) {
            // The golden apple is given only when there is a killer and it is also in the chain.
            if(ChainCommand.players.contains(killer)) {
                killer.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE));
                killer.sendMessage(main.messages.receive);
            }
            // Clearing the drops keeps the victim's kit off the ground, and removing them from the
            // set lifts the command and drop restrictions.
            e.getDrops().clear();
            ChainCommand.players.remove(e.getEntity());
        }
    }
}
