// Stands in for the Bukkit server, which no registry here serves.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit
{
    private static final PluginManager pluginManager = new PluginManager();
    private static JavaPlugin plugin;

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static void broadcastMessage(String message)
    {
        // Writes to standard output with an all: prefix, unlike Bukkit, which sends the message to
        // online players.
        System.out.println("all: " + message);
    }

    @SuppressWarnings("unchecked")
    public static JavaPlugin loadPlugin() throws Exception
    {
        Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();

        for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>)yml.get("commands")).entrySet())
        {
            plugin.commands.put(command.getKey(), new PluginCommand(command.getKey(), command.getValue().get("usage")));
        }

        plugin.onEnable();
        return plugin;
    }

    public static void dispatchCommand(CommandSender sender, String commandLine)
    {
        String[] words = commandLine.trim().split(" +");
        // Only the one loaded plugin's commands are looked up here, unlike Bukkit, which resolves
        // commands through the server's command map.
        PluginCommand command = plugin.getCommand(words[0]);

        if(command == null)
        {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }

        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception
    {
        loadPlugin();
        Map<String, Player> players = new HashMap<>();
        CommandSender console = message -> System.out.println("console: " + message);
        Scanner in = new Scanner(System.in);

        while(in.hasNextLine())
        {
            String line = in.nextLine().trim();
            String[] words = line.split(" +");

            if(words.length < 2)
            {
                continue;
            }

            if(words[1].startsWith("/"))
            {
                dispatchCommand(words[0].equals("console") ? console : players.computeIfAbsent(words[0], Player::new), line.substring(line.indexOf('/') + 1));
                continue;
            }

            Player player = players.computeIfAbsent(words[0], Player::new);

            switch(words[1])
            {
                case "damage":
                    player.damage(Double.parseDouble(words[2]));
                    break;

                case "regain":
                    EntityRegainHealthEvent event = new EntityRegainHealthEvent(player, Double.parseDouble(words[2]), EntityRegainHealthEvent.RegainReason.valueOf(words[3]));
                    pluginManager.callEvent(event);

                    if(!event.isCancelled())
                    {
                        player.setHealth(Math.min(player.getHealth() + event.getAmount(), player.getMaxHealth()));
                    }

                    break;

                case "quit":
                    pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[0])));
                    break;

                case "health":
                    System.out.println(words[0] + " health " + player.getHealth() + "/" + player.getMaxHealth());
                    break;
            }
        }
    }
}
