/*
 * This plays growing flame rings after the death of a player whose cM.pdEffects entry is "circle".
 * The death handler resets the per-player counters, then schedules a task every 2 ticks. That task
 * passes the current radius from rRadius to flameCircle and raises it by one. flameCircle puffs
 * cloud and smoke at the player and draws three stacked flame rings of that radius.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import java.util.WeakHashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Circle implements Listener {
    public Core cM;
    public int Heigth = 0;
    private WeakHashMap<Player, Integer> curColor = new WeakHashMap<>();
    private WeakHashMap<Player, Integer> rRadius = new WeakHashMap<>();

    public Circle(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();
        // These resets happen on every death, even when the effect is not "circle". A death while
        // an earlier task is still running sets the shared radius back to 0 for that task as well.
        curColor.put(player, 1);
        rRadius.put(player, 0);

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("circle")) {
            BukkitRunnable runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    // Radii 0 to 4 are drawn, one per run, at ticks 0, 2, 4, 6 and 8. The run that
                    // sees 5, at tick 10, resets the counter to 0 and cancels.
                    if (rRadius.get(player) != 5) {
                        flameCircle(rRadius.get(player), player);
                        rRadius.put(player, rRadius.get(player)+1);
                    } else {
                        rRadius.put(player, 0);
                        this.cancel();
                    }
                }
            };
            runnable.runTaskTimer(cM, 0, 2);
        }
    }

    void flameCircle(int radius, Player player) {
        Location location = player.getEyeLocation();
        ParticleEffect.CLOUD.display(0.3F, 0.3F, 0.3F, 0.1F, 100, player.getLocation(), 100D);
        ParticleEffect.SMOKE_NORMAL.display(0.3F, 0.3F, 0.3F, 0.1F, 100, player.getLocation(), 100D);
        // The number of points grows ten per block of radius. Radius 3 gives 30 points 12° apart.
        // Radius 0 gives none, so the first run shows only cloud and smoke.
        double straigthness = radius * 10;
        for (double circleCount = 0; circleCount < straigthness; circleCount++) {
            double x = Math.cos(2 * Math.PI * circleCount / straigthness) * radius;
            double y = 0;
            double z = Math.sin(2 * Math.PI * circleCount / straigthness) * radius;

            location.add(x, y, z);

            // These are rebuilt from player.getLocation() on every point, so the rings follow the
            // player's current position. The three locations sit at the feet, +1 and +2.
            Location feetLocation = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ());
            Location middleLocation = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            Location headLocation = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY() + 2, player.getLocation().getZ());
            feetLocation.add(x, y, z);
            middleLocation.add(x, y, z);
            headLocation.add(x, y, z);
            ParticleEffect.FLAME.display(0F, 0F, 0F, 0F, 1, feetLocation, 100D);
            ParticleEffect.FLAME.display(0F, 0F, 0F, 0F, 1, middleLocation, 100D);
            ParticleEffect.FLAME.display(0F, 0F, 0F, 0F, 1, headLocation, 100D);

            location.subtract(x, y, z);
            feetLocation.subtract(x, y, z);
            middleLocation.subtract(x, y, z);
            headLocation.subtract(x, y, z);
        }
    }
}
