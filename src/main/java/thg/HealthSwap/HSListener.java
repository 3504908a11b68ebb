/*
 * Applies the swap rules while a game runs. Damage to one participant heals the other, and health
 * a participant would regain is cancelled and dealt to the other as damage. Regain from a full
 * hunger bar is only blocked. A participant's death names the other as winner and ends the game.
 * Quitting goes through Leave whether or not a game is running.
 */
package thg.HealthSwap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class HSListener implements Listener
{
    @EventHandler
    public void OnEntityDamage(EntityDamageEvent event)
    {
        if(!GameManager.running)
        {
            return;
        }

        if(event.getEntity().equals(GameManager.player1))
        {
            // Damage one player takes is added to the other's health, using the final damage after
            // armor and effects, up to the maximum.
            GameManager.player2.setHealth(Math.min(GameManager.player2.getMaxHealth(), GameManager.player2.getHealth() + event.getFinalDamage()));
        }
        else if(event.getEntity().equals(GameManager.player2))
        {
            // For example, if player2 takes 6 final damage while player1 is at 18 of 40, player1
            // goes to 24; from 38 it stops at 40.
            GameManager.player1.setHealth(Math.min(GameManager.player1.getMaxHealth(), GameManager.player1.getHealth() + event.getFinalDamage()));
        }
    }

    @EventHandler
    public void OnEntityRegainHealth(EntityRegainHealthEvent event)
    {
        if(!GameManager.running)
        {
            return;
        }

        if(event.getEntity().equals(GameManager.player1) || event.getEntity().equals(GameManager.player2))
        {
            // Every regain by either participant is cancelled, so their health rises only through
            // the damage handler.
            event.setCancelled(true);

            // Natural regeneration from a full hunger bar is dropped and passes nothing on.
            if(event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED)
            {
                return;
            }
        }

        if(event.getEntity().equals(GameManager.player1))
        {
            // For example, a potion that would heal player1 by 4 is cancelled and player2 takes 4
            // damage instead.
            GameManager.player2.damage(event.getAmount());
        }
        else if(event.getEntity().equals(GameManager.player2))
        {
            GameManager.player1.damage(event.getAmount());
        }
    }

    @EventHandler
    public void OnPlayerDeath(PlayerDeathEvent event)
    {
        if(!GameManager.running)
        {
            return;
        }

        if(event.getEntity().equals(GameManager.player1) || event.getEntity().equals(GameManager.player2))
        {
            Bukkit.broadcastMessage(ChatColor.YELLOW + "The Health Swap game has ended!");

            if(event.getEntity().equals(GameManager.player1))
            {
                Bukkit.broadcastMessage(ChatColor.YELLOW + GameManager.player2.getName() + " has won!");
            }
            else if(event.getEntity().equals(GameManager.player2))
            {
                Bukkit.broadcastMessage(ChatColor.YELLOW + GameManager.player1.getName() + " has won!");
            }

            // End runs after the winner is named and puts both max health values back to 20.
            GameManager.End();
        }
    }

    @EventHandler
    public void OnPlayerQuit(PlayerQuitEvent event)
    {
        // This is not gated on running, so a participant who quits before the start still frees
        // their slot.
        if(event.getPlayer().equals(GameManager.player1) || event.getPlayer().equals(GameManager.player2))
        {
            GameManager.Leave(event.getPlayer());
        }
    }
}
