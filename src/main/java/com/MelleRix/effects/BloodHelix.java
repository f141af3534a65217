/*
 * On the death of a player whose cM.pdEffects entry is "bloodhelix", this starts a task that runs
 * every 3 ticks and redraws a two-strand red spiral at the death spot. Each run turns the spiral
 * by π/8 through phi, so the frames appear to rotate. The task cancels itself once phi passes 3π,
 * after roughly two dozen runs.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class BloodHelix implements Listener {
    public Core cM;
    public int Heigth = 0;

    public BloodHelix(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("bloodhelix")) {
            new BukkitRunnable() {
                double phi = 0;
                // This is read once, when the runnable is built, so the spiral stays where the
                // player died. The add and subtract below move it out to each point and back.
                Location location = player.getLocation();
                public void run() {
                    phi = phi + Math.PI / 8;
                    double x, y, z;
                    for (double t = 0; t <= 2 * Math.PI; t=t+Math.PI/16) {
                        // two strands, half a turn apart
                        for(double i = 0;i<=1;i++){
                            // The radius 0.2·(2π−t) shrinks from about 1.26 at t=0 to 0 at t=2π,
                            // while y rises to about 3.14, so each strand narrows into a cone as
                            // it climbs.
                            x = 0.4 * (2 * Math.PI - t) * 0.5 * Math.cos(t + phi + i*Math.PI);
                            y = 0.5 * t;
                            z = 0.4 * (2 * Math.PI - t) * 0.5 * Math.sin(t + phi+ i*Math.PI);
                            location.add(x, y, z);
                            ParticleEffect.REDSTONE.display(0F, 0F, 0F, 0f, 1, location, 100D);
                            location.subtract(x, y, z);
                        }

                    }
                    if (phi > 3 * Math.PI) {
                        this.cancel();
                    }
                }

            }.runTaskTimer(cM, 0, 3);

        }
    }
}
