// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin
{
    public final Map<String, PluginCommand> commands = new HashMap<>();

    public PluginCommand getCommand(String name)
    {
        return commands.get(name);
    }

    public abstract void onEnable();
}
