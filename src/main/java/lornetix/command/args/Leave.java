/*
 * Takes a roster member out of the arena: removes them from the shared list, clears their chat
 * view, wipes inventory and armor, and teleports them to the configured Exit location.
 */
package lornetix.command.args;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import lornetix.Main;
import lornetix.utils.ConfigLocation;

public class Leave {
	@SuppressWarnings("deprecation")
	public void leave(CommandSender sender, Main main, ArrayList<Player> players) {
		if(!(sender instanceof Player)){
			sender.sendMessage(main.messages.console);
			return;
		}
		
		if(!sender.hasPermission("lornetix.leave")){
			sender.sendMessage(main.messages.permission);
			return;
		}
		
		Player p = (Player) sender;
		
		// A player who is not on the roster gets the nic message and nothing else changes.
		if(!players.contains(p)){
			sender.sendMessage(main.messages.nic);
			return;
		}
		
		// remove(Object) drops the first equal entry. Enter refuses duplicates, so one call is
		// enough.
		players.remove(p);
		
		// Push older chat lines out of view
		for(int i = 0; i < 30; i++){
			sender.sendMessage("");
		}
		
		sender.sendMessage(main.messages.leave);
		sender.sendMessage("");

		// After clearing the main inventory, each armor slot is also set to AIR so the chainmail
		// from Enter is removed.
		p.getInventory().clear();
		p.getInventory().setHelmet(new ItemStack(Material.AIR));
		p.getInventory().setChestplate(new ItemStack(Material.AIR));
		p.getInventory().setLeggings(new ItemStack(Material.AIR));
		p.getInventory().setBoots(new ItemStack(Material.AIR));
		
		Location loc = new ConfigLocation().getLocation("Locations.Exit", main);
		
		p.teleport(loc);
	}
}
