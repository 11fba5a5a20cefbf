/*
 * Puts a player into the arena. It first requires a player sender, the enter permission, both the
 * Chain and Exit locations in the config, no existing roster entry, and an empty inventory. If all
 * of these hold, it adds the player to the shared roster, teleports them to Chain, strips potion
 * effects and equips a fixed chainmail, sword and apple kit. Leave undoes this by clearing the
 * inventory and teleporting to Exit.
 */
package lornetix.command.args;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

import lornetix.Main;
import lornetix.utils.ConfigLocation;

public class Enter {
	
	@SuppressWarnings("deprecation")
	public void enter(CommandSender sender, Main main, ArrayList<Player> players){
		if(!(sender instanceof Player)){
			sender.sendMessage(main.messages.console);
			return;
		}
		
		if(!sender.hasPermission("lornetix.enter")){
			sender.sendMessage(main.messages.permission);
			return;
		}
		
		Player p = (Player) sender;
		
		if(main.getConfig().get("Locations.Chain") == null){
			sender.sendMessage(main.messages.noe);
			return;
		}
		
		// Exit is not used here, but requiring it now means Leave has a location to teleport the
		// player to.
		if(main.getConfig().get("Locations.Exit") == null){
			sender.sendMessage(main.messages.noe);
			return;
		}
		
		if(players.contains(p)){
			sender.sendMessage(main.messages.already);
			return;
		}
		
		// Entry needs empty inventory and armor slots, so the kit replaces nothing and Leave's
		// clear removes only kit items.
		if(checkInv(p)){
			sender.sendMessage(main.messages.inventory);
			return;
		}
		
		players.add(p);
		
		Location loc = new ConfigLocation().getLocation("Locations.Chain", main);
		
		p.teleport(loc);
		
		// Push older chat lines out of view
		for(int i = 0; i < 30; i++){
			sender.sendMessage("");
		}
		
		main.messages.entered.forEach(msg -> sender.sendMessage(msg));
		
		if(p.getActivePotionEffects().size() > 0){
			for(PotionEffect ef : p.getActivePotionEffects()){
				p.removePotionEffect(ef.getType());
			}
		}
		
		p.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
		p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
		p.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
		p.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
		// Selecting slot 0 first makes setItemInHand put the sword in slot 0. The two apples then
		// go to the first free slots through addItem.
		p.getInventory().setHeldItemSlot(0);
		p.setItemInHand(new ItemStack(Material.IRON_SWORD));
		p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE));
		p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE));
	}
	
	/**
	 * Returns true as soon as any main-inventory or armor slot holds a non-AIR item. Null slots
	 * count as empty.
	 */
	private boolean checkInv(Player p){
		for(ItemStack it : p.getInventory().getContents()){
			if(it != null){
				if(it.getType() != Material.AIR){
					return true;
				}
			}
		}
		
		for(ItemStack it : p.getInventory().getArmorContents()){
			if(it != null){
				if(it.getType() != Material.AIR){
					return true;
				}
			}
		}
		return false;
	}
	
}
