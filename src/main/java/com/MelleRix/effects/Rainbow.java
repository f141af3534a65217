/*
 * Shows seven coloured dust bursts when a player whose stored key is "rainbow" dies. Constructing
 * the object once registers it with the given plugin, and every death after that looks up the
 * player's key in pdEffects. Nothing is drawn for a missing key or for any other key.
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

public class Rainbow implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Rainbow(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        // get is called twice here; a missing entry gives null and is skipped before equals runs.
        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("rainbow")) {
            // The centre is raised one block from where the player stood, and all seven bursts use
            // it.
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            // This is EffectLib's coloured form: null data, the centre, the colour, a 20-block
            // range, 0.3 spread per axis, speed 1 and 10 particles. The seven calls differ only in
            // RGB, running red, orange, yellow, green, blue, indigo, violet.
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(255, 0, 0), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(255, 127, 0), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(255, 255, 0), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(0, 255, 0), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(0, 0, 255), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(75, 0, 130), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
            ParticleEffect.REDSTONE.display(null, loc, Color.fromRGB(148, 0, 211), 20D, 0.3F, 0.3F, 0.3F, 1F, 10);
        }
    }
}
