package lornetix.command.args;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lornetix.Main;

public class UnSetSpawn {
	
	public void unSetSpawn(CommandSender sender, Main main) {
		if(!(sender instanceof Player)){
			sender.sendMessage(main.messages.console);
			return;
		}
		
		Player p = (Player) sender;

		if(!p.hasPermission("lornetix.unsetspawn")){
			p.sendMessage(main.messages.permission);
			return;
		}
		// If no chain location is set, sends noe and leaves the config untouched.
		if(main.getConfig().get("Locations.Chain") == null){
			sender.sendMessage(main.messages.noe);
			return;
		}
		
		// Clears the key and saves the config, so Enter refuses with noe until a spawn is set
		// again, also after a restart.
		main.getConfig().set("Locations.Chain", null);
		main.saveConfig();
		sender.sendMessage(main.messages.removed);
		
	}
}
