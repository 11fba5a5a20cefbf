/*
 * Lists the roster. In each configured players line, {size} becomes the list's count and {players}
 * becomes the list's toString, which for two players has the form "[a, b]".
 */
package lornetix.command.args;

import java.util.ArrayList;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lornetix.Main;

public class Players {
	public void players(CommandSender sender, ArrayList<Player> players, Main main){
		if(!sender.hasPermission("lornetix.players")){
			sender.sendMessage(main.messages.permission);
			return;
		}
		
		main.messages.players.forEach(msg -> sender.sendMessage(msg.replace("{size}", players.size()+"").replace("{players}", players.toString())));
		
	}
}
