/*
 * Each test builds a fresh Server in a temporary plugins folder and joins three players. It then
 * types console lines and checks the printed lines, the static set of chain players and the saved
 * config.yml. alice and bob are made ops and eve is not, which the permission refusals rest on.
 * Many checks pick list indices: /chain enter and /chain leave each print 32 lines, so the first
 * line of the next command sits at index 32.
 */
package lornetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import lornetix.command.ChainCommand;

/** Drives the plug-in through the stand-in server's console lines, as a person at the console would. */
class ChainTest {

    /**
     * Expected inv line for a player at the exit with nothing held, no items, no armour and no
     * effects.
     */
    static final String OUT = "world 1.0 64.0 1.0, slot 0 holds null, items [], armour [], effects []";
    /**
     * Expected inv line for a player at the spawn holding the kit: a sword in slot 0, two golden
     * apples and the full chainmail set.
     */
    static final String KIT = "world 10.5 70.0 -3.0, slot 0 holds IRON_SWORD, items [IRON_SWORD, GOLDEN_APPLE, "
            + "GOLDEN_APPLE], armour [CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS], effects []";

    @TempDir
    Path plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The players set is static, so without this a player who entered in one test would still
        // count in the next.
        ChainCommand.players.clear();
        // Each test gets a new plugins folder, so the default config is copied anew and no saved
        // points remain from earlier tests.
        server = new Server(plugins.toFile());
        run("join alice", "op alice", "join bob", "op bob", "join eve");
    }

    /** Runs the lines and gives what they printed. */
    List<String> run(String... lines) {
        // Clearing first makes the returned list hold only the lines these commands printed.
        server.output.clear();
        for (String line : lines) {
            server.run(line);
        }
        // A copy, since output keeps growing with later runs.
        return new ArrayList<>(server.output);
    }

    /** Sets the spawn at 10.5 70 -3 and the exit at 1 64 1. */
    void setPoints() {
        run("tp alice 10.5 70 -3", "say alice /chain setspawn", "tp alice 1 64 1", "say alice /chain setexit");
    }

    @Test
    void enableReadsConfigAndAnswersChain() {
        // Checks that the messages were read from config.yml while the plug-in was enabled.
        assertEquals("§cYou do not have permission.", ((Main) server.plugin).messages.permission);
        List<String> out = run("say alice /chain");
        // A bare /chain prints six help lines, the first for enter.
        assertEquals(6, out.size());
        assertEquals("[alice] §6/chain enter §7- enter the chain", out.get(0));
    }

    @Test
    void enterTeleportsAndEquipsTheKit() {
        setPoints();
        // bob gets SPEED first, so the empty effects list in KIT shows that entering removes
        // earlier effects.
        List<String> out = run("effect bob SPEED", "say bob /chain enter", "inv bob");
        // The first 29 lines that enter prints are not checked; an empty message and the greeting
        // follow, and the inv line lands at index 32.
        assertEquals(List.of("[bob] ", "[bob] §aYou entered the chain."), out.subList(29, 31));
        assertEquals("bob: " + KIT, out.get(32));
        assertEquals("[bob]", ChainCommand.players.toString());
    }

    @Test
    void leaveEmptiesTheKitAndGoesToTheExit() {
        setPoints();
        List<String> out = run("say bob /chain enter", "give bob STONE", "say bob /chain leave", "inv bob");
        // Enter prints indices 0 to 31 and give prints nothing, so leave fills 32 to 63, ending
        // with its message and an empty line at 62 and 63; inv follows at 64.
        assertEquals(List.of("[bob] §aYou left the chain.", "[bob] ", "bob: " + OUT), out.subList(62, 65));
        assertEquals("[]", ChainCommand.players.toString());
    }

    @Test
    void setSpawnAndExitSaveWhereThePlayerStands() throws Exception {
        List<String> out = run("tp alice 10.5 70 -3", "say alice /chain setspawn");
        assertEquals(List.of("[alice] §aLocation saved:", "[alice] §7x 10.5, y 70.0, z -3.0"), out);
        assertEquals("[alice] §7x 1.0, y 64.0, z 1.0", run("tp alice 1 64 1", "say alice /chain setexit").get(1));
        // The data folder is lorneTix, the name plugin.yml gives, and the point is on disk right
        // after the command runs.
        String saved = Files.readString(plugins.resolve("lorneTix/config.yml"));
        assertTrue(saved.contains("Chain:\n    world: world\n    x: 10.5\n    y: 70.0\n    z: -3.0"), saved);
        assertTrue(saved.contains("Exit:\n    world: world\n    x: 1.0\n"), saved);
    }

    @Test
    void unsetSpawnStopsEntering() throws Exception {
        setPoints();
        assertEquals(List.of("[alice] §aThe chain spawn was removed.", "[bob] §cThe chain spawn or exit is not set."),
                run("say alice /chain unsetspawn", "say bob /chain enter"));
        assertFalse(Files.readString(plugins.resolve("lorneTix/config.yml")).contains("Chain:"));
    }

    @Test
    void playersListsWhoIsInside() {
        setPoints();
        run("say alice /chain enter", "say bob /chain enter");
        assertEquals(List.of("§6Players in the chain: §f2", "§7[alice, bob]"), run("/chain players"));
    }

    @Test
    void otherLangUsesTheSecondNames() throws Exception {
        Path config = plugins.resolve("lorneTix/config.yml");
        // With lang set to pt, a new server makes the plug-in use its second set of subcommand
        // names, such as setarspawn; alice stands at the join point 0 64 0.
        Files.writeString(config, Files.readString(config).replace("lang: en", "lang: pt"));
        server = new Server(plugins.toFile());
        assertEquals(List.of("[alice] §aLocation saved:", "[alice] §7x 0.0, y 64.0, z 0.0"),
                run("join alice", "op alice", "say alice /chain setarspawn"));
    }

    @Test
    void insideOnlyLeavePlayersAndChatCommandsPassAndDropsAreCancelled() {
        setPoints();
        String blocked = "[bob] §cYou cannot use that command inside the chain.";
        // The second enter is blocked like /spawn, because only leave, players and chat commands
        // pass while inside; both refusals follow enter's 32 lines.
        assertEquals(List.of(blocked, blocked), run("say bob /chain enter", "say bob /spawn", "say bob /chain enter")
                .subList(32, 34));
        // /tell passes the filter inside the chain and reaches the dispatcher, which has no such
        // command.
        assertEquals(List.of("[bob] Unknown command: /tell"), run("say bob /tell alice hi"));
        assertEquals("[bob] §6Players in the chain: §f1", run("say bob /chain players").get(0));
        assertEquals(List.of("bob drop cancelled"), run("drop bob"));
        // After leave, /spawn is no longer blocked and reaches the dispatcher, and drops go
        // through.
        assertEquals(List.of("[bob] Unknown command: /spawn", "bob drop allowed"),
                run("say bob /chain leave", "say bob /spawn", "drop bob").subList(32, 34));
    }

    @Test
    void quitVoidAndDeathTakePlayersOut() {
        setPoints();
        run("say alice /chain enter", "say bob /chain enter", "join carol", "op carol", "say carol /chain enter");
        // Kept because quit removes carol from the server's map; she is put back to show that
        // quitting emptied her kit and moved her to the exit.
        Player carol = server.players.get("carol");
        run("quit carol");
        assertEquals("[alice, bob]", ChainCommand.players.toString());
        server.players.put("carol", carol);
        assertEquals(List.of("carol: " + OUT), run("inv carol"));
        // A kill by another player rewards the killer with a golden apple and clears the victim's
        // drops, and the victim leaves the chain.
        assertEquals(List.of("[alice] §aYou received a golden apple for the kill.", "bob died, drops left: 0"),
                run("kill alice bob"));
        assertEquals("[alice]", ChainCommand.players.toString());
        // Drops are cleared even when the killer, eve, is outside the chain.
        assertEquals("bob died, drops left: 0", run("say bob /chain enter", "kill eve bob").get(32));
        // lava names no player, so the killer is null, and the drops are still cleared.
        assertEquals("bob died, drops left: 0", run("say bob /chain enter", "kill lava bob").get(32));
        // eve is outside the chain, so her stone stays in the drops and alice gets no apple
        // message.
        assertEquals(List.of("eve died, drops left: 1"), run("give eve STONE", "kill alice eve"));
        // alice now has three golden apples, the kit's two plus the reward, and void damage then
        // takes her out to the exit.
        assertEquals(List.of("alice: " + KIT.replace("APPLE]", "APPLE, GOLDEN_APPLE]"), "alice: " + OUT),
                run("inv alice", "void alice", "inv alice"));
        assertEquals("[]", ChainCommand.players.toString());
    }

    @Test
    void refusals() {
        // The console is refused, since it is not a player.
        assertEquals(List.of("§cOnly players can do that."), run("/chain enter"));
        for (String sub : List.of("enter", "leave", "players", "setspawn", "setexit", "unsetspawn")) {
            // eve is not an op, so every subcommand is refused.
            assertEquals(List.of("[eve] §cYou do not have permission."), run("say eve /chain " + sub), sub);
        }
        String noe = "[alice] §cThe chain spawn or exit is not set.";
        // With nothing set, both unsetspawn and enter answer that a point is missing.
        assertEquals(List.of(noe, noe), run("say alice /chain unsetspawn", "say alice /chain enter"));
        // With only the spawn set, enter is still refused; index 2 skips the two lines setspawn
        // prints.
        assertEquals(noe, run("say alice /chain setspawn", "say alice /chain enter").get(2));
        // With both points set, leave by a player who is outside is refused.
        assertEquals("[alice] §cYou are not in the chain.", run("say alice /chain setexit", "say alice /chain leave").get(2));
        String full = "§cEmpty your inventory and armour first.";
        assertEquals(List.of("[alice] " + full), run("give alice STONE", "say alice /chain enter"));
        // Armour alone is enough to block entering.
        server.players.get("bob").getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));
        assertEquals(List.of("[bob] " + full), run("say bob /chain enter"));
        // An unknown subcommand prints the same six lines as a bare /chain.
        assertEquals(6, run("say alice /chain jump").size());
    }
}
