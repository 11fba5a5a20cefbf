package lornetix.utils;

import org.bukkit.command.CommandExecutor;

import lornetix.Main;

/**
 * Hands the executor to the "chain" command declared in plugin.yml.
 */
public class RegisterCommand {

    public RegisterCommand(CommandExecutor executor, Main main) {
        main.getCommand("chain").setExecutor(executor);
    }
}
