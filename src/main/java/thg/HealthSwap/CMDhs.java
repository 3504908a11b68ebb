/*
 * Runs the hs command for players. Its single argument, join, leave, start or end, is passed to
 * the static game state, and each result becomes a chat message. Join and leave replies go only to
 * the sender, while start outcomes and a successful end are broadcast to everyone.
 */
package thg.HealthSwap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMDhs implements CommandExecutor
{
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Returning false for any other command name lets Bukkit show that command's usage.
        if(!command.getName().equalsIgnoreCase("hs"))
        {
            return false;
        }

        // Console senders are refused before any argument is read, since every subcommand casts
        // the sender to Player.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(ChatColor.RED + "This command can only be send by players!");
            return true;
        }

        if(args.length == 1)
        {
            // Subcommand words are compared case-sensitively, so "JOIN" reaches the final false.
            if(args[0].equals("join"))
            {
                // Join returns false both when the slots are taken and when the sender already
                // holds one, and both cases get this same reply.
                if(GameManager.Join((Player)sender))
                {
                    sender.sendMessage(ChatColor.YELLOW + "You have joined the game");
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "The game is full");
                }

                return true;
            }

            if(args[0].equals("leave"))
            {
                if(GameManager.Leave((Player)sender))
                {
                    sender.sendMessage(ChatColor.YELLOW + "You have left the game");
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "You are not in the game");
                }

                return true;
            }

            if(args[0].equals("start"))
            {
                // There is no participant check, so any player can start or end a game. Failed
                // starts are broadcast too.
                switch(GameManager.Start())
                {
                    case -1:
                        Bukkit.broadcastMessage(ChatColor.RED + "Not enough players have joined to start the game");
                        break;

                    case -2:
                        Bukkit.broadcastMessage(ChatColor.RED + "The game has already begun");
                        break;

                    case 1:
                        Bukkit.broadcastMessage(ChatColor.YELLOW + "The Health Swap game has started!");
                        break;
                }

                return true;
            }

            if(args[0].equals("end"))
            {
                if(GameManager.End())
                {
                    Bukkit.broadcastMessage(ChatColor.YELLOW + "The Health Swap game has been stopped!");
                }
                else
                {
                    sender.sendMessage(ChatColor.RED + "The game has not started");
                }

                return true;
            }
        }

        // Reached with no argument, several arguments or an unknown word; false makes Bukkit send
        // the usage text.
        return false;
    }
}
