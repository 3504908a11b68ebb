/*
 * Holds the game as static shared state: two player slots filled in join order and a running flag
 * that the command executor and event listener read and change directly. Start needs both slots
 * and raises each max health to 40, and End sets both back to 20. Leave ends a running game before
 * freeing the slot.
 */
package thg.HealthSwap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GameManager
{
    /**
     * player2 is only set while player1 is set, because Join fills slot one first and Leave moves
     * player2 up when player1 goes.
     */
    public static Player player1;
    public static Player player2;

    public static boolean running = false;

    public static boolean Join(Player player)
    {
        if(player1 == null)
        {
            Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + " has joined Health Swap");
            player1 = player;
            return true;
        }
        else if(player2 == null && !player.equals(player1))
        {
            Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + " has joined Health Swap");
            player2 = player;
            return true;
        }

        return false;
    }

    public static boolean Leave(Player player)
    {
        if(player.equals(player1))
        {
            if(GameManager.running)
            {
                Bukkit.broadcastMessage(ChatColor.YELLOW + "The Health Swap game has ended!");
                // End runs before the slots change because it resets max health on both players
                // and needs them still in place.
                GameManager.End();
            }

            Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + " has quit Health Swap");
            // The second player moves into slot one, so a later join refills slot two.
            player1 = player2;
            player2 = null;
            return true;
        }
        else if(player.equals(player2))
        {
            if(GameManager.running)
            {
                Bukkit.broadcastMessage(ChatColor.YELLOW + "The Health Swap game has ended!");
                GameManager.End();
            }

            Bukkit.broadcastMessage(ChatColor.YELLOW + player.getName() + " has quit Health Swap");
            player2 = null;
            return true;
        }

        return false;
    }

    public static int Start()
    {
        if(player1 == null || player2 == null)
        {
            return -1;
        }

        // This is checked after the slot test, so with both slots filled a repeated start gives
        // -2.
        if(running)
        {
            return -2;
        }

        running = true;

        player1.setMaxHealth(40);
        player2.setMaxHealth(40);

        return 1;
    }

    public static boolean End()
    {
        if(!running)
        {
            return false;
        }

        running = false;

        player1.setMaxHealth(20);
        player2.setMaxHealth(20);

        return true;
    }
}
