/*
 * Loads the plugin's chat texts from the Messages config section into public fields and lists,
 * turning each '&' into the '§' colour prefix. It also stores the lang setting in lower case and
 * reads the CommandHelp lines from the config root.
 */
package lornetix.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

import lornetix.Main;

public class ConfigMessages {

    public String console;
    public String permission;
    public String command;
    public String receive;
    public String removed;
    public String noe;
    public String leave;
    public String nic;
    public String already;
    public String inventory;
    public String lang;

    public List<String> saved = new ArrayList<String>();
    public List<String> players = new ArrayList<String>();
    public List<String> entered = new ArrayList<String>();
    public List<String> commandHelp = new ArrayList<String>();

    public ConfigMessages setup(Main main) {

        // The fields are filled on main.messages, which is the instance the listeners read, for
        // example main.messages.command.
        ConfigMessages config = main.messages;
        ConfigurationSection messages = main.getConfig().getConfigurationSection("Messages");

        // Each key has to resolve to a string because replace is called directly on the result. A
        // value such as "&aHi" is stored as "§aHi".
        config.console = messages.getString("Console").replace('&', '§');
        config.permission = messages.getString("Permission").replace('&', '§');
        config.command = messages.getString("Command").replace('&', '§');
        config.receive = messages.getString("Receive").replace('&', '§');
        config.removed = messages.getString("Removed").replace('&', '§');
        config.noe = messages.getString("NoE").replace('&', '§');
        config.leave = messages.getString("Leave").replace('&', '§');
        config.nic = messages.getString("NiC").replace('&', '§');
        config.already = messages.getString("Already").replace('&', '§');
        config.inventory = messages.getString("Inventory").replace('&', '§');
        // The lang value gets no colour translation, only lower-casing, so "EN" is stored as "en".
        config.lang = main.getConfig().getString("lang").toLowerCase();

        // Entries are appended in config order with the same '&' translation. A missing list
        // yields an empty list from getStringList, so nothing is added.
        messages.getStringList("Saved").forEach(msg -> config.saved.add(msg.replace('&', '§')));
        messages.getStringList("Players").forEach(msg -> config.players.add(msg.replace('&', '§')));
        messages.getStringList("Entered").forEach(msg -> config.entered.add(msg.replace('&', '§')));
        main.getConfig().getStringList("CommandHelp").forEach(msg -> config.commandHelp.add(msg.replace('&', '§')));

        return this;
    }
}
