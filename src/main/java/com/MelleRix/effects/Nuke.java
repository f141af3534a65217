/*
 * Plays a mushroom cloud at the death point for players whose effect in the core's map is "nuke":
 * huge explosions first, then a repeating task that builds a smoke stem and ends in a wide cloud
 * and flame layer.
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

public class Nuke implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Nuke(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("nuke")) {
            final Location location = player.getLocation();
            // Three huge explosions at the feet with no spread, seen within 100 blocks rather than
            // 20.
            ParticleEffect.EXPLOSION_HUGE.display(0F, 0F, 0F, 0F, 3, location, 100D);
            new BukkitRunnable() {
                double height = 0;
                public void run() {
                    // the stem rises, then the cloud spreads at its top
                    height = height + 0.5;
                    // The captured location itself is moved, so each run draws half a block higher
                    // than the last.
                    location.add(0, 0.5, 0);
                    ParticleEffect.SMOKE_LARGE.display(0.2F, 0.2F, 0.2F, 0F, 10, location, 100D);
                    // Height grows by 0.5 per run on a 2-tick timer, so this holds on the 12th
                    // run, 6 blocks up; the cloud and flames spread there and the task cancels.
                    if (height >= 6) {
                        ParticleEffect.CLOUD.display(2F, 0.5F, 2F, 0.05F, 100, location, 100D);
                        ParticleEffect.FLAME.display(1.5F, 0.3F, 1.5F, 0.05F, 40, location, 100D);
                        this.cancel();
                    }
                }

            }.runTaskTimer(cM, 0, 2);
        }
    }
}
