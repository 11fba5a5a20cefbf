/*
 * Plugin entry point. On enable it writes the bundled config file if none exists and loads the
 * messages, then builds the command executor and the listener, each of which registers itself from
 * its constructor. Finally it prints a banner to the console. The public messages field is shared
 * state that every subcommand reads through its Main reference.
 */
package lornetix;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import lornetix.command.ChainCommand;
import lornetix.listener.ChainListener;
import lornetix.utils.ConfigMessages;

public class Main extends JavaPlugin {

	public ConfigMessages messages = new ConfigMessages();
	
	public void onEnable(){
		saveDefaultConfig();
		messages.setup(this);
		new ChainCommand(this);
		new ChainListener(this);
		
		
		Bukkit.getConsoleSender().sendMessage("§7================================");
		Bukkit.getConsoleSender().sendMessage("§7| §6Plugin lorneTix enabled!");
		Bukkit.getConsoleSender().sendMessage("§7| §6Made by DevAuthor.");
		Bukkit.getConsoleSender().sendMessage("§7| §6Version " + this.getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§7================================");
	}
	
	public void onDisable(){
		// saveDefaultConfig only writes the bundled file when no config file exists, so it does
		// not overwrite locations saved by the set commands.
		saveDefaultConfig();
		Bukkit.getConsoleSender().sendMessage("§7================================");
		Bukkit.getConsoleSender().sendMessage("§7| §6Plugin lorneTix disabled!");
		Bukkit.getConsoleSender().sendMessage("§7| §6Made by DevAuthor.");
		Bukkit.getConsoleSender().sendMessage("§7| §6Version " + this.getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§7================================");

	}
	
}
