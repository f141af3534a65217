/*
 * Listens for player deaths and, when the dying player's entry in the plugin's pdEffects is
 * "easter", sprays item-crack particles one block above the body. It draws a burst of egg
 * fragments first, then four rounds of coloured wool fragments. The constructor registers the
 * instance with the server, so building it is all that is needed to enable the effect. The plugin
 * instance it receives supplies the pdEffects lookup that the handler reads on every death. No
 * state carries over between deaths, and the whole burst is drawn within a single event call.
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

// Shattering egg and coloured wool burst on death
public class Easter implements Listener {

	/**
	 * Plugin instance passed to the constructor; the death handler reads its pdEffects on each
	 * event to decide whether this effect applies.
	 */
	public Core cM;

	public int Heigth = 0;

	/**
	 * Registering in the constructor makes the listener live as soon as it is built; building a
	 * second instance would register a second listener and draw the burst twice per death.
	 */
	public Easter(Core plugin) {
		this.cM = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * Runs for every player death on the server, not only for players who chose this effect, so
	 * the string check below gates all the particle work.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// A player with no entry yields null and is skipped; the match is exact and
		// case-sensitive, so "Easter" would not trigger. On a match the centre is rebuilt from the
		// death position with Y raised by 1, so feet at (10, 64, -5) give a centre of (10, 65,
		// -5).
		if (!(cM.pdEffects.get(p) == null) && cM.pdEffects.get(p).equals("easter")) {
			// Location
			Location loc = new Location(p.getLocation().getWorld(),
										p.getLocation().getX(), p.getLocation().getY()+1, p.getLocation().getZ());
			// ItemCracks & Materials:
			ItemData egg = new ItemData(Material.EGG, (byte) 0);
			// Every ItemData uses data byte 0, and the colour comes entirely from the distinct
			// wool Material; one object per colour is reused across all the rounds below.
			ItemData whiteWool = new ItemData(Material.WHITE_WOOL, (byte) 0);
			ItemData redWool = new ItemData(Material.RED_WOOL, (byte) 0);
			ItemData limeWool = new ItemData(Material.LIME_WOOL, (byte) 0);
			ItemData pinkWool = new ItemData(Material.PINK_WOOL, (byte) 0);
			ItemData lightBlueWool = new ItemData(Material.LIGHT_BLUE_WOOL, (byte) 0);
			ItemData yellowWool = new ItemData(Material.YELLOW_WOOL, (byte) 0);
			ItemData orangeWool = new ItemData(Material.ORANGE_WOOL, (byte) 0);
			ItemData blueWool = new ItemData(Material.BLUE_WOOL, (byte) 0);
			ItemData blackWool = new ItemData(Material.BLACK_WOOL, (byte) 0);
			ItemData purpleWool = new ItemData(Material.PURPLE_WOOL, (byte) 0);
			ItemData magentaWool = new ItemData(Material.MAGENTA_WOOL, (byte) 0);
			ItemData grayWool = new ItemData(Material.GRAY_WOOL, (byte) 0);
			ItemData cyanWool = new ItemData(Material.CYAN_WOOL, (byte) 0);
			ItemData brownWool = new ItemData(Material.BROWN_WOOL, (byte) 0);
			ItemData greenWool = new ItemData(Material.GREEN_WOOL, (byte) 0);
			ItemData lightGrayWool = new ItemData(Material.LIGHT_GRAY_WOOL, (byte) 0);
			
			// The arguments are the item data, an X/Y/Z spread of 0.3, speed 0.10, the particle
			// count, the centre and a 20-block range for who sees it. The egg gets 10 particles,
			// five times as many as any single wool call.
			ParticleEffect.ITEM_CRACK.display(egg, 0.3f, 0.3f, 0.3f, 0.10f, 10, loc, 20.0);
			// First wool round: all 16 colours at 2 particles each. Later rounds drop colours, so
			// across the 56 wool calls brown appears once, red and green twice, light gray three
			// times and the rest four times. That gives 56 × 2 = 112 wool particles, or 122 with
			// the egg.
			ParticleEffect.ITEM_CRACK.display(whiteWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(redWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(limeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(pinkWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightBlueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(yellowWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(orangeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blackWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(purpleWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(magentaWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(grayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(cyanWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(brownWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(greenWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightGrayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			// Second round: 15 calls in the first round's order, without brown.
			ParticleEffect.ITEM_CRACK.display(whiteWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(redWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(limeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(pinkWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightBlueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(yellowWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(orangeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blackWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(purpleWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(magentaWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(grayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(cyanWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(greenWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightGrayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			// Third round: 13 calls, which also leave out red and green.
			ParticleEffect.ITEM_CRACK.display(whiteWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(limeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(pinkWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightBlueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(yellowWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(orangeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blackWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(purpleWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(magentaWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(grayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(cyanWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightGrayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			// Fourth round: 12 calls, which also leave out light gray and end on cyan.
			ParticleEffect.ITEM_CRACK.display(whiteWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(limeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(pinkWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(lightBlueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(yellowWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(orangeWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blueWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(blackWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(purpleWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(magentaWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(grayWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(cyanWool, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
		}
	}
}
