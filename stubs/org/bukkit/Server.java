// Stand-in for the server, not a real one: a console host that loads the plug-in from plugin.yml, gives
// it its config and data folder, runs its commands and events, and lets a person act as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, an interface that the server software implements, this class itself
 * loads one plug-in from plugin.yml and acts out console lines as players.
 */
public class Server {

    /** Every line printed, for the tests to read. */
    public final List<String> output = new ArrayList<>();
    public final Map<String, Player> players = new HashMap<>();
    public final JavaPlugin plugin;
    private final Map<String, Command> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final World world = new World("world");
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("target/server/plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                server.print("Error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    /** Loads the plug-in named by plugin.yml with the data folder plugins/NAME/ and enables it. */
    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> yaml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) yaml.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new PluginDescriptionFile(yaml), new File(pluginsFolder, (String) yaml.get("name")));
        plugin.onEnable();
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Runs a command line without its slash, as typed by the sender. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: /" + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** One console line, as the README lists them. */
    public void run(String line) {
        String[] words = line.split(" +");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0, 0, 0)));
                break;
            case "op":
                player.setOp(true);
                break;
            case "tp":
                double[] xyz = Arrays.stream(words, 2, 5).mapToDouble(Double::parseDouble).toArray();
                player.teleport(new Location(world, xyz[0], xyz[1], xyz[2], 0, 0));
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[2])));
                break;
            case "effect":
                player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(words[2])));
                break;
            case "say":
                // Plain chat is only printed, and no chat event is fired as a real server would
                // fire one.
                String text = line.split(" +", 3)[2];
                if (!text.startsWith("/")) {
                    print("<" + words[1] + "> " + text);
                } else if (!call(new PlayerCommandPreprocessEvent(player, text)).isCancelled()) {
                    dispatch(player, text.substring(1));
                }
                break;
            case "drop":
                print(words[1] + " drop " + (call(new PlayerDropItemEvent(player)).isCancelled() ? "cancelled" : "allowed"));
                break;
            case "void":
                // The event carries no damage amount, and the player is never hurt or killed by
                // it.
                call(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.VOID));
                break;
            case "kill":
                Player victim = players.get(words[2]);
                PlayerInventory inventory = victim.getInventory();
                victim.setKiller(player);
                // Listeners get this same list, so the printed count is what they left in it;
                // nothing is dropped into the world, and the inventory is wiped whatever they did.
                List<ItemStack> drops = filled(inventory.getContents(), inventory.getArmorContents());
                call(new PlayerDeathEvent(victim, drops));
                inventory.clear();
                inventory.setArmorContents(new ItemStack[4]);
                print(words[2] + " died, drops left: " + drops.size());
                break;
            case "quit":
                call(new PlayerQuitEvent(players.remove(words[1])));
                break;
            case "inv":
                Location at = player.getLocation();
                inventory = player.getInventory();
                int slot = inventory.getHeldItemSlot();
                print(words[1] + ": " + at.getWorld().getName() + " " + at.getX() + " " + at.getY() + " " + at.getZ()
                        + ", slot " + slot + " holds " + inventory.getContents()[slot] + ", items "
                        + filled(inventory.getContents()) + ", armour " + filled(inventory.getArmorContents())
                        + ", effects " + player.getActivePotionEffects());
                break;
            default:
                if (line.startsWith("/")) {
                    dispatch(console, line.substring(1));
                } else {
                    print("Unknown line: " + line);
                }
        }
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    /** The items that are there, in slot order. */
    private static List<ItemStack> filled(ItemStack[]... arrays) {
        List<ItemStack> items = new ArrayList<>();
        for (ItemStack[] array : arrays) {
            for (ItemStack item : array) {
                if (item != null && item.getType() != Material.AIR) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
