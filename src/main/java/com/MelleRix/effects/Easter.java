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

	public Core cM;

	public int Heigth = 0;

	public Easter(Core plugin) {
		this.cM = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if (!(cM.pdEffects.get(p) == null) && cM.pdEffects.get(p).equals("easter")) {
			// Location
			Location loc = new Location(p.getLocation().getWorld(),
										p.getLocation().getX(), p.getLocation().getY()+1, p.getLocation().getZ());
			// ItemCracks & Materials:
			ItemData egg = new ItemData(Material.EGG, (byte) 0);
			ItemData wool1 = new ItemData(Material.WHITE_WOOL, (byte) 0);
			ItemData wool2 = new ItemData(Material.RED_WOOL, (byte) 0);
			ItemData wool3 = new ItemData(Material.LIME_WOOL, (byte) 0);
			ItemData wool4 = new ItemData(Material.PINK_WOOL, (byte) 0);
			ItemData wool5 = new ItemData(Material.LIGHT_BLUE_WOOL, (byte) 0);
			ItemData wool6 = new ItemData(Material.YELLOW_WOOL, (byte) 0);
			ItemData wool7 = new ItemData(Material.ORANGE_WOOL, (byte) 0);
			ItemData wool8 = new ItemData(Material.BLUE_WOOL, (byte) 0);
			ItemData wool9 = new ItemData(Material.BLACK_WOOL, (byte) 0);
			ItemData wool10 = new ItemData(Material.PURPLE_WOOL, (byte) 0);
			ItemData wool11 = new ItemData(Material.MAGENTA_WOOL, (byte) 0);
			ItemData wool12 = new ItemData(Material.GRAY_WOOL, (byte) 0);
			ItemData wool13 = new ItemData(Material.CYAN_WOOL, (byte) 0);
			ItemData wool14 = new ItemData(Material.BROWN_WOOL, (byte) 0);
			ItemData wool15 = new ItemData(Material.GREEN_WOOL, (byte) 0);
			ItemData wool16 = new ItemData(Material.LIGHT_GRAY_WOOL, (byte) 0);
			
			ParticleEffect.ITEM_CRACK.display(egg, 0.3f, 0.3f, 0.3f, 0.10f, 10, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool1, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool2, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool3, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool4, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool5, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool6, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool7, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool8, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool9, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool10, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool11, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool12, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool13, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool14, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool15, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool16, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool1, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool2, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool3, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool4, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool5, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool6, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool7, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool8, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool9, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool10, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool11, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool12, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool13, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool15, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool16, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool1, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool3, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool4, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool5, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool6, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool7, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool8, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool9, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool10, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool11, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool12, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool13, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool16, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool1, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool3, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool4, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool5, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool6, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool7, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool8, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool9, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool10, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool11, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool12, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
			ParticleEffect.ITEM_CRACK.display(wool13, 0.3f, 0.3f, 0.3f, 0.10f, 2, loc, 20.0);
		}
	}
}
