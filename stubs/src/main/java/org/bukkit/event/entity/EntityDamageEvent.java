// Stands in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageEvent
{
    private final Player entity;
    private final double damage;

    public EntityDamageEvent(Player entity, double damage)
    {
        this.entity = entity;
        this.damage = damage;
    }

    public Player getEntity()
    {
        return entity;
    }

    public double getFinalDamage()
    {
        return damage;
    }
}
