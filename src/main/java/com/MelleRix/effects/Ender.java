/*
 * Releases portal particles one block above a dying player whose entry in the core's per-player
 * effect map is "ender".
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Ender implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Ender(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("ender")) {
            // The position is the player's feet plus one on y, in the same world.
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            // 60 particles at speed 1 with 0.3 spread, seen within 20 blocks.
            ParticleEffect.PORTAL.display(0.3F, 0.3F, 0.3F, 1F, 60, loc, 20D);
        }
    }
}
