/*
 * Scatters green and gold item fragments plus happy-villager sparks when a player whose stored key
 * is "stpatrick" dies. The constructor registers the listener with the given plugin, and each
 * death event looks up the player in pdEffects before drawing.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class StPatricksDay implements Listener {
    public Core cM;
    public int Heigth = 0;

    public StPatricksDay(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        // The key is "stpatrick", not the class name, and must match what is stored for the
        // player; a missing entry gives null and is skipped.
        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("stpatrick")) {
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            // Three fragment bursts of 10 each (green wool, lime wool, gold ingot) and then 10
            // happy-villager particles. All of them use the point one block up and are visible
            // within 20 blocks.
            ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.GREEN_WOOL, (byte)0), 0.3F, 0.3F, 0.3F, 0.1F, 10, loc, 20D);
            ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.LIME_WOOL, (byte)0), 0.3F, 0.3F, 0.3F, 0.1F, 10, loc, 20D);
            ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.GOLD_INGOT, (byte)0), 0.3F, 0.3F, 0.3F, 0.1F, 10, loc, 20D);
            ParticleEffect.VILLAGER_HAPPY.display(0.3F, 0.3F, 0.3F, 0.1F, 10, loc, 20D);
        }
    }
}
