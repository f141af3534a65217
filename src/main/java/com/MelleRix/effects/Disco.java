/*
 * On the death of a player whose cM.pdEffects entry is "disco", this starts EffectLib's
 * DiscoBallEffect five blocks above the death spot. Each death gets its own EffectManager.
 * disposeOnTermination is called after start so that manager disposes of itself once the effect
 * ends.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.EffectManager;
import de.slikey.effectlib.effect.DiscoBallEffect;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Disco implements Listener {
    public Core cM;
    public int Heigth = 0;

    public Disco(Core main) {
        cM = main;
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    @EventHandler
    public void onPlayerDeath(final PlayerDeathEvent event) {
        final Player player = event.getEntity();

        if ((cM.pdEffects.get(player) != null) && cM.pdEffects.get(player).equals("disco")) {
            EffectManager em = new EffectManager(cM);
            // Y+5 places the ball well above the body.
            Location loc = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY() + 5, player.getLocation().getZ());
            DiscoBallEffect effect = new DiscoBallEffect(em);
            effect.setLocation(loc);
            effect.start();
            em.disposeOnTermination();
        }
    }
}
