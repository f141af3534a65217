/*
 * Outlines a flame pentagon with corners 2 blocks out around a player's death point when their
 * effect in the core's map is "pentagon", drawing one side per run of a 4-tick repeating task.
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

public class Pentagon implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Pentagon(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("pentagon")) {
            new BukkitRunnable() {
                int side = 0;
                // Read once when the task is created, so the centre stays at the death point.
                Location location = player.getLocation();
                public void run() {
                    // one side a run, from corner to corner
                    double from = 2 * Math.PI * side / 5;
                    double to = 2 * Math.PI * (side + 1) / 5;
                    // Eleven points, with s going from 0 to 1, lie on a straight line between two
                    // corners; for example, side 0 runs from (2, 0) to about (0.62, 1.90), so each
                    // corner is drawn twice.
                    for (int i = 0; i <= 10; i++) {
                        double s = i / 10.0;
                        double x = 2 * ((1 - s) * Math.cos(from) + s * Math.cos(to));
                        double z = 2 * ((1 - s) * Math.sin(from) + s * Math.sin(to));
                        location.add(x, 0.1, z);
                        ParticleEffect.FLAME.display(0F, 0F, 0F, 0F, 1, location, 100D);
                        // Undoes the offset, including the 0.1 lift, so the next point is measured
                        // from the centre again.
                        location.subtract(x, 0.1, z);
                    }
                    side++;
                    // After side 4, which runs from 288° to 360°, the outline closes back at (2,
                    // 0) and the task cancels.
                    if (side == 5) {
                        this.cancel();
                    }
                }

            }.runTaskTimer(cM, 0, 4);
        }
    }
}
