/*
 * Stores the sender's current position as the Chain location where Enter teleports players. It
 * then saves the config, reloads it, and echoes the coordinates into the saved message lines
 * through {x}, {y} and {z}.
 */
package lornetix.command.args;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lornetix.Main;
import lornetix.utils.ConfigLocation;

public class SetSpawn {
	public void setSpawn(CommandSender sender, Main main) {
		if(!(sender instanceof Player)){
			sender.sendMessage(main.messages.console);
			return;
		}
		
		Player p = (Player) sender;

		if(!p.hasPermission("lornetix.setspawn")){
			p.sendMessage(main.messages.permission);
			return;
		}
		
		Location loc = p.getLocation();
		new ConfigLocation().setLocation("Locations.Chain", loc, main);
		// The config is saved before it is reloaded, so the new location survives the reload and
		// later restarts.
		main.saveConfig();
		main.reloadConfig();

		main.messages.saved.forEach(msg -> sender.sendMessage(msg.replace("{x}", loc.getX()+"").replace("{y}", loc.getY()+"").replace("{z}", loc.getZ()+"")));
		
	}
}
