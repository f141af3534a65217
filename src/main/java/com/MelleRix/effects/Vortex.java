/*
 * Draws a rising, narrowing spiral of witch-spell particles at the spot where a player with the
 * "vortex" key died. The death handler starts a task repeating each tick, which keeps its own
 * angle and base location, adds four points per run and cancels itself at 4π, two full turns.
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

public class Vortex implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Vortex(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("vortex")) {
            new BukkitRunnable() {
                // The angle in radians, carried between runs; it is the task's only progress
                // state.
                double t = 0;
                Location location = player.getLocation();
                public void run() {
                    // a spiral that narrows as it rises
                    for (int i = 0; i < 4; i++) {
                        t = t + Math.PI / 16;
                        // The radius shrinks linearly with the angle: at t = π/16 it is 1.5 -
                        // 1.2/64 ≈ 1.48, and at t = 4π it is 0.3. Height rises 0.2 per radian,
                        // about 2.51 at the end.
                        double radius = 1.5 - t / (4 * Math.PI) * 1.2;
                        double x = radius * Math.cos(t);
                        double y = 0.2 * t;
                        double z = radius * Math.sin(t);
                        // Offset, draw, then undo the offset, so every point is measured from the
                        // same base.
                        location.add(x, y, z);
                        ParticleEffect.SPELL_WITCH.display(0F, 0F, 0F, 0F, 1, location, 100D);
                        location.subtract(x, y, z);
                    }
                    // The check runs after the batch, so the last run still draws its four points;
                    // 64 steps of π/16 reach 4π, about 16 runs.
                    if (t >= 4 * Math.PI) {
                        this.cancel();
                    }
                }

            }.runTaskTimer(cM, 0, 1);
        }
    }
}
