// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum ChatColor
{
    RED, YELLOW;

    public String toString()
    {
        return "\u00a7" + (this == RED ? 'c' : 'e');
    }
}
