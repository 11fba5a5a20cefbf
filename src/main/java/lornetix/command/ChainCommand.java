/*
 * Dispatches the plugin's command by its first argument to one subcommand handler. The names are
 * English when messages.lang is "en" and another set of words otherwise. Both name sets reach the
 * same six handlers. Each handler that needs it gets the static players list, which is the roster
 * of who has entered: Enter adds to it, Leave removes from it, and Players shows it. A missing or
 * unknown argument shows the help lines.
 */
package lornetix.command;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import lornetix.Main;
import lornetix.command.args.Enter;
import lornetix.command.args.Leave;
import lornetix.command.args.Players;
import lornetix.command.args.SetExit;
import lornetix.command.args.SetSpawn;
import lornetix.command.args.UnSetSpawn;
import lornetix.utils.RegisterCommand;

public class ChainCommand implements CommandExecutor{
	
	/**
	 * Static, so the whole server shares one roster of Player objects. Among the shown code, only
	 * Leave removes entries.
	 */
	public static ArrayList<Player> players = new ArrayList<>();
	private final Main main;
	public ChainCommand(Main main){
		this.main = main;
		
		new RegisterCommand(this, main);
		Bukkit.getConsoleSender().sendMessage("§3[lorneTix] §aClass (ChainCommand) loaded.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(args.length == 0){
			sendHelp(sender);
			return true;
		}
		
		if(args.length >= 1){
			
			// ConfigMessages lower-cases lang, so "EN" selects this set too.
			if(main.messages.lang.equals("en")){
				// Lower-casing the argument lets "ENTER" or "Enter" match "enter".
				switch(args[0].toLowerCase()){
					case "enter":
						new Enter().enter(sender, main, players);
						return true;
						
					case "leave":	
						new Leave().leave(sender, main, players);
						return true;
						
					case "setspawn":
						new SetSpawn().setSpawn(sender, main);
						return true;
						
					case "setexit":
						new SetExit().setExit(sender, main);
						return true;
						
					case "unsetspawn":
						new UnSetSpawn().unSetSpawn(sender, main);
						return true;
					case "players":
						new Players().players(sender, players, main);
						return true;
					default:
						sendHelp(sender);
						return true;
				}
			}else{
			
				// An input such as "Sair" lower-cases to "sair" and runs Leave. An unmatched word
				// falls out of this switch without returning, so the help below is sent.
				switch(args[0].toLowerCase()){
					case "entrar":
						
						new Enter().enter(sender, main, players);
						return true;
					case "sair":
						
						new Leave().leave(sender, main, players);
						return true;
					case "setarspawn":
						
						new SetSpawn().setSpawn(sender, main);
						return true;
					case "setarsaida":
						
						new SetExit().setExit(sender, main);
						return true;
					case "jogadores":
						new Players().players(sender, players, main);
						return true;
					case "dessetarspawn":
						new UnSetSpawn().unSetSpawn(sender, main);
						return true;
				}
				
				sendHelp(sender);
			}
		}
		// Reached only on the non-English path after help was sent. Returning false makes Bukkit
		// also print the command's usage text.
		return false;
	}
	
	/**
	 * Sends each commandHelp line in list order.
	 */
	private void sendHelp(CommandSender sender){
		main.messages.commandHelp.forEach(msg -> sender.sendMessage(msg));
	}
}
