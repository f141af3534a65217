/*
 * Sprays four soft colours of redstone dust above a player who dies with "pastel" as their effect
 * in the core's per-player map.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Pastel implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Pastel(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("pastel")) {
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            // Colour overload: no extra data, the location, an RGB colour and a 20-block range,
            // then offsets of 0.3, speed 1 and 10 particles.
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(255, 182, 193), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(176, 224, 230), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(221, 160, 221), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            // The four calls at the same spot give 40 dust particles, ten of each colour, in call
            // order.
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(152, 251, 152), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
        }
    }
}
