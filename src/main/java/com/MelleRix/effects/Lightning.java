/*
 * When a dying player's pdEffects entry is "lightning", strikes visual lightning one block above
 * the body; the constructor registers the listener.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Lightning implements Listener {

	public Core cM;

	public int Heigth = 0;

	public Lightning(Core plugin) {
		this.cM = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if (!(cM.pdEffects.get(p) == null) && cM.pdEffects.get(p).equals("lightning")) {
			// Location
			Location loc = new Location(p.getLocation().getWorld(),
										p.getLocation().getX(), p.getLocation().getY()+1, p.getLocation().getZ());
			// strikeLightningEffect only shows the strike and does no damage.
			loc.getWorld().strikeLightningEffect(loc);
		}
	}
}
