/*
 * Drives the HealthSwap plugin through the stub server. The plugin is loaded once from plugin.yml,
 * and everything printed by players, the console and broadcasts is captured in one buffer that
 * each test compares with the messages it expects. Commands are dispatched as hs lines, while
 * damage, healing, death and quitting come from events fired through the stub plugin manager.
 * GameManager's static slots and running flag are cleared before each test, and every new test
 * instance gets its own alice and bob with 20 health.
 */
package thg.HealthSwap;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HealthSwapTest
{
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static JavaPlugin plugin;
    private final Player alice = new Player("alice");
    private final Player bob = new Player("bob");

    @BeforeClass
    public static void load() throws Exception
    {
        System.setOut(new PrintStream(out, true));
        // Builds the main class named in plugin.yml, attaches its commands and calls onEnable, so
        // the commands and event handlers the tests use are set up for the whole class.
        plugin = Bukkit.loadPlugin();
    }

    @Before
    public void reset()
    {
        // The plugin outlives each test, so without this a game joined or started by one test
        // would change what the next one sees.
        GameManager.player1 = null;
        GameManager.player2 = null;
        GameManager.running = false;
    }

    private String said()
    {
        // Drops every section sign along with the character after it, which is what ChatColor
        // prints, so the expected text can stay plain.
        String text = out.toString().replaceAll("\u00a7.", "");
        out.reset();
        return text;
    }

    private String hs(CommandSender sender, String args)
    {
        // With empty args the line is hs followed by a space, which dispatchCommand trims to just
        // hs, so the executor gets no arguments.
        Bukkit.dispatchCommand(sender, "hs " + args);
        return said();
    }

    private void startGame()
    {
        hs(alice, "join");
        hs(bob, "join");
        hs(alice, "start");
    }

    private String regain(Player player, RegainReason reason)
    {
        EntityRegainHealthEvent event = new EntityRegainHealthEvent(player, 4, reason);
        Bukkit.getPluginManager().callEvent(event);
        // Health prints as a double, so an unchanged player shows 20.0. The stub event never
        // applies the amount itself, so any change comes from the plugin's handler.
        return event.isCancelled() + " " + alice.getHealth() + " " + bob.getHealth();
    }

    @Test
    public void enableSetsInstance()
    {
        assertSame(plugin, Main.GetInstance());
    }

    @Test
    public void joinFillsTwoSlots()
    {
        assertEquals("all: alice has joined Health Swap\nalice: You have joined the game\n", hs(alice, "join"));
        assertEquals("alice: The game is full\n", hs(alice, "join"));
        hs(bob, "join");
        assertEquals("carol: The game is full\n", hs(new Player("carol"), "join"));
    }

    @Test
    public void leaveEndsGameAndMovesSecondPlayerUp()
    {
        assertEquals("alice: You are not in the game\n", hs(alice, "leave"));
        startGame();
        assertEquals("all: The Health Swap game has ended!\nall: alice has quit Health Swap\nalice: You have left the game\n", hs(alice, "leave"));
        assertSame(bob, GameManager.player1);
        assertNull(GameManager.player2);
    }

    @Test
    public void startNeedsTwoPlayersAndRunsOnce()
    {
        hs(alice, "join");
        assertEquals("all: Not enough players have joined to start the game\n", hs(alice, "start"));
        hs(bob, "join");
        assertEquals("all: The Health Swap game has started!\n", hs(bob, "start"));
        // Starting raises alice's maximum from the stub's 20 to 40.
        assertEquals(40, alice.getMaxHealth(), 0);
        assertEquals("all: The game has already begun\n", hs(bob, "start"));
    }

    @Test
    public void endStopsOnlyARunningGame()
    {
        assertEquals("alice: The game has not started\n", hs(alice, "end"));
        startGame();
        assertEquals("all: The Health Swap game has been stopped!\n", hs(alice, "end"));
        assertEquals(20, bob.getMaxHealth(), 0);
    }

    @Test
    public void misuseIsRefusedOrShowsUsage()
    {
        assertEquals("console: This command can only be send by players!\n", hs(message -> System.out.println("console: " + message), "join"));
        // An empty or unknown subcommand makes the executor return false. The PluginCommand stub
        // then prints the plugin.yml usage, with <command> replaced by the label hs.
        assertEquals("alice: /hs <join|leave|start|end>\n", hs(alice, ""));
        assertEquals("alice: /hs <join|leave|start|end>\n", hs(alice, "jump"));
    }

    @Test
    public void damageGoesToTheOpponentOnlyInAGame()
    {
        hs(alice, "join");
        hs(bob, "join");
        alice.damage(3);
        assertEquals(20, bob.getHealth(), 0);
        hs(alice, "start");
        alice.damage(6);
        // alice goes from 17 to 11 and bob from 20 to 26, so the damage one player takes is added
        // to the opponent.
        assertEquals(11, alice.getHealth(), 0);
        assertEquals(26, bob.getHealth(), 0);
        bob.setHealth(38);
        alice.damage(5);
        // 38 plus 5 would be 43, but bob stops at his maximum of 40.
        assertEquals(40, bob.getHealth(), 0);
    }

    @Test
    public void healingIsCancelledAndTurnedIntoDamage()
    {
        startGame();
        assertEquals("true 20.0 20.0", regain(bob, RegainReason.SATIATED));
        // Bob's MAGIC regain of 4 is cancelled, yet 4 health still moves from alice to bob, taking
        // them from 20 to 16 and from 20 to 24.
        assertEquals("true 16.0 24.0", regain(bob, RegainReason.MAGIC));
        assertEquals("false 16.0 24.0", regain(new Player("carol"), RegainReason.MAGIC));
    }

    @Test
    public void deathEndsTheGameAndNamesTheWinner()
    {
        startGame();
        // 25 damage takes alice from 20 to -5, so the stub fires PlayerDeathEvent, and that event
        // is expected to end the game with bob as the winner.
        alice.damage(25);
        assertEquals("all: The Health Swap game has ended!\nall: bob has won!\n", said());
        assertFalse(GameManager.running);
    }

    @Test
    public void quittingLeavesTheGame()
    {
        startGame();
        Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(bob));
        assertEquals("all: The Health Swap game has ended!\nall: bob has quit Health Swap\n", said());
        assertNull(GameManager.player2);
    }
}
