/*
 * On a player death whose pdEffects entry is "flower", scatters item-crack fragments of flowers,
 * dyes and saplings one block above the body. The constructor registers the listener, and every
 * death event runs the same string check before any particles are drawn. Eighteen display calls
 * draw from seven item types in an irregular order, which mixes the colours instead of drawing
 * each type as one block.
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

public class Flower implements Listener {

	public Core cM;

	public int Heigth = 0;

	public Flower(Core plugin) {
		this.cM = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// An entry that is null or any other text skips the effect; the comparison is exact and
		// case-sensitive.
		if (!(cM.pdEffects.get(p) == null) && cM.pdEffects.get(p).equals("flower")) {
			// Location
			Location loc = new Location(p.getLocation().getWorld(),
										p.getLocation().getX(), p.getLocation().getY()+1, p.getLocation().getZ());
			// ItemCracks & Materials:
			ItemData sunFlower = new ItemData(Material.SUNFLOWER, (byte) 0);
			// These ItemData objects are built once per matching death and reused by the repeated
			// calls below; each carries data byte 0.
			ItemData chorusFlower = new ItemData(Material.CHORUS_FLOWER, (byte) 0);
			ItemData roseRed = new ItemData(Material.ROSE_RED, (byte) 0);
			ItemData dandelionYellow = new ItemData(Material.DANDELION_YELLOW, (byte) 0);
			ItemData spruceSapling = new ItemData(Material.SPRUCE_SAPLING, (byte) 0);
			ItemData darkOakSapling = new ItemData(Material.DARK_OAK_SAPLING, (byte) 0);
			ItemData acaciaSapling = new ItemData(Material.ACACIA_SAPLING, (byte) 0);

			// Calls per type: dandelion yellow 4; chorus flower, sunflower, rose red and dark oak
			// sapling 3 each; spruce and acacia sapling 1 each. That is 18 calls × 2 particles =
			// 36 particles, all with a 0.3 spread, speed 0.10 and a 20-block range.
			ParticleEffect.ITEM_CRACK.display(chorusFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(sunFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(roseRed, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(acaciaSapling, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(spruceSapling, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(dandelionYellow, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(sunFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(roseRed, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(darkOakSapling, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(roseRed, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(darkOakSapling, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(dandelionYellow, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(sunFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(dandelionYellow, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(chorusFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(dandelionYellow, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(darkOakSapling, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(chorusFlower, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
		}
	}
}
