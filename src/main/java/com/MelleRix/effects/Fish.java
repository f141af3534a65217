/*
 * When a dying player's pdEffects entry is "fish", throws fragments of four fish items and a
 * water-wake spray one block above the body. The constructor registers the listener, and the
 * handler keeps no state between deaths.
 */
package com.MelleRix.effects;

import com.MelleRix.deatheffects.Core;

import de.slikey.effectlib.util.ParticleEffect;
import de.slikey.effectlib.util.ParticleEffect.ItemData;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Fish implements Listener {

	public Core cM;

	public int Heigth = 0;

	public Fish(Core plugin) {
		this.cM = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Null means no chosen effect and is skipped; otherwise only the exact string "fish"
		// proceeds.
		if (!(cM.pdEffects.get(p) == null) && cM.pdEffects.get(p).equals("fish")) {
			// Location
			Location loc = new Location(p.getLocation().getWorld(),
										p.getLocation().getX(), p.getLocation().getY()+1, p.getLocation().getZ());
			// ItemCracks & Materials:
			ItemData tropicalFish = new ItemData(Material.TROPICAL_FISH, (byte) 0);
			ItemData pufferFish = new ItemData(Material.PUFFERFISH, (byte) 0);
			ItemData cod = new ItemData(Material.COD, (byte) 0);
			ItemData salmon = new ItemData(Material.SALMON, (byte) 0);

			// Each of the four fish gets 2 particles, 8 in total, with a 0.3 spread, speed 0.10
			// and a 20-block range.
			ParticleEffect.ITEM_CRACK.display(tropicalFish, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(pufferFish, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(cod, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(salmon, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			// WATER_WAKE takes no item data, so this overload starts at the offsets; it draws 10
			// particles at half the item speed, 0.05.
			ParticleEffect.WATER_WAKE.display(0.3f, 0.3f, 0.3f, 0.05f, 10, loc, 20.0);
		}
	}
}
