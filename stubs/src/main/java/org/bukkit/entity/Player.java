// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player implements CommandSender
{
    private final String name;
    private double health = 20;
    private double maxHealth = 20;

    public Player(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public double getHealth()
    {
        return health;
    }

    public void setHealth(double health)
    {
        // Any value is accepted, whereas Bukkit throws for health outside zero to max.
        this.health = health;
    }

    public double getMaxHealth()
    {
        return maxHealth;
    }

    public void setMaxHealth(double maxHealth)
    {
        this.maxHealth = maxHealth;
        health = Math.min(health, maxHealth);
    }

    public void sendMessage(String message)
    {
        System.out.println(name + ": " + message);
    }

    public void damage(double amount)
    {
        EntityDamageEvent event = new EntityDamageEvent(this, amount);
        Bukkit.getPluginManager().callEvent(event);
        health -= event.getFinalDamage();

        if(health <= 0)
        {
            Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(this));
            // The player is restored at once, unlike Bukkit, where a dead player waits for
            // respawn.
            health = maxHealth;
        }
    }
}
