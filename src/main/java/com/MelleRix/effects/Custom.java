/*
 * This shows a configurable particle burst on the death of a player whose cM.pdEffects entry is
 * "custom". Particle names, amounts, offsets and an optional second particle are all read from the
 * plugin config on each death, so changes to the loaded config take effect without rebuilding the
 * listener.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Custom implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Custom(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();
        // The offsets are read as whole numbers before the effect check, so they load on every
        // death. Missing keys give Bukkit's default of 0.
        int particle1Off = cM.getConfig().getInt("Particle1Offset");
        int particle2Off = cM.getConfig().getInt("Particle2Offset");

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("custom")) {
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 1, player.getLocation().getZ());
            // The configured name must exactly match a ParticleEffect constant. Otherwise valueOf
            // throws, and the second particle is never shown.
            ParticleEffect.valueOf(cM.getConfig().getString("CustomEffect.Particle1")).display(particle1Off, particle1Off, particle1Off, 0.1F, cM.getConfig().getInt("CustomEffect.Particle1Amount"), loc, 20D);

            if (cM.getConfig().getBoolean("CustomEffect.SecondParticleEnabled")) {
                ParticleEffect.valueOf(cM.getConfig().getString("CustomEffect.Particle2")).display(particle2Off, particle2Off, particle2Off, 0.1F, cM.getConfig().getInt("CustomEffect.Particle2Amount"), loc, 20D);
            }
        }
    }
}
