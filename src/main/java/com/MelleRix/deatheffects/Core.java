/*
 * Runs a server plugin that lets each online player pick one named death effect, remembers that
 * pick, and keeps it across sessions. A pick arrives either through the de command, for oneself or
 * for another player with the .others permissions, or through a two-page 54-slot chest menu. The
 * menu's click handler matches clicked icons back to effects by comparing item metadata. Every
 * route writes a lowercase effect name or a clear marker into the shared pdEffects map. At enable
 * and on join the map is filled from a MySQL table keyed by UUID or from Data.<player name> config
 * entries, and on quit, kick and disable it is written back the same way. Database access goes
 * through one cached connection that is reopened when it is no longer valid.
 */
package com.MelleRix.deatheffects;

import com.MelleRix.effects.Angry;
import com.MelleRix.effects.BlackFriday;
import com.MelleRix.effects.Blood;
import com.MelleRix.effects.BloodHelix;
import com.MelleRix.effects.Chess;
import com.MelleRix.effects.Christmas;
import com.MelleRix.effects.Circle;
import com.MelleRix.effects.Cloud;
import com.MelleRix.effects.Coal;
import com.MelleRix.effects.Coin;
import com.MelleRix.effects.Cold;
import com.MelleRix.effects.Cookie;
import com.MelleRix.effects.Custom;
import com.MelleRix.effects.Diamond;
import com.MelleRix.effects.Disco;
import com.MelleRix.effects.Dna;
import com.MelleRix.effects.Dragon;
import com.MelleRix.effects.Easter;
import com.MelleRix.effects.Emerald;
import com.MelleRix.effects.Enchanted;
import com.MelleRix.effects.Ender;
import com.MelleRix.effects.FathersDay;
import com.MelleRix.effects.Firework;
import com.MelleRix.effects.Fish;
import com.MelleRix.effects.Flame;
import com.MelleRix.effects.Flower;
import com.MelleRix.effects.Gold;
import com.MelleRix.effects.Halloween;
import com.MelleRix.effects.Happy;
import com.MelleRix.effects.Heart;
import com.MelleRix.effects.Iron;
import com.MelleRix.effects.Lava;
import com.MelleRix.effects.Lightning;
import com.MelleRix.effects.Meat;
import com.MelleRix.effects.MothersDay;
import com.MelleRix.effects.NewYear;
import com.MelleRix.effects.Note;
import com.MelleRix.effects.Nuke;
import com.MelleRix.effects.Pastel;
import com.MelleRix.effects.Pentagon;
import com.MelleRix.effects.Potion1;
import com.MelleRix.effects.Rainbow;
import com.MelleRix.effects.Smoke;
import com.MelleRix.effects.Snow;
import com.MelleRix.effects.StPatricksDay;
import com.MelleRix.effects.SunEf;
import com.MelleRix.effects.Thanksgiving;
import com.MelleRix.effects.Thunder;
import com.MelleRix.effects.Tnt;
import com.MelleRix.effects.Treasure;
import com.MelleRix.effects.ValentinesDay;
import com.MelleRix.effects.Vortex;
import com.MelleRix.effects.Warm;
import com.MelleRix.effects.Water;
import com.MelleRix.mysql.mysql.MySQL;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin implements Listener {
	
	/**
	 * Holds the current effect per player, as the lowercase value stored by the command and menu
	 * routes (for example flame, bloodhelix or stpatrick) or the clear marker. Entries are added
	 * on enable, join, command and menu click, and removed on quit or kick, so only players seen
	 * since enable appear. ConcurrentHashMap rejects null keys and values, so a put with a null
	 * effect throws NullPointerException. The field is public, so any class holding this plugin
	 * can reach it, and every effect object created in onEnable is handed this plugin.
	 */
	public ConcurrentHashMap<Player, String> pdEffects = new ConcurrentHashMap<Player, String>();
	/**
	 * Title shared by both menu pages. onEnable replaces this default with the translated GUI.Name
	 * value before any menu can open. The click handler recognises a menu only by this title,
	 * compared with colour codes stripped on both sides, so both pages go through the same
	 * handler.
	 */
	private String invName = ChatColor.RED + "Death" + ChatColor.GOLD + " Effects";
	
	//GUI
	private ItemStack next = new ItemStack(Material.valueOf(getConfig().getString("GUI.NextItem")));
	/**
	 * Every icon in this block is built while the plugin object is constructed, before onEnable
	 * runs, by reading a material name from the config. Material.valueOf throws
	 * IllegalArgumentException for a name that is not a Material constant, so each GUI.*Item and
	 * EffectIcons.* key needs a valid material when the plugin loads. Each Meta field keeps the
	 * meta object returned by getItemMeta, which is null for air; this is why onEnable checks each
	 * one before naming it. onInvClick later identifies clicked icons by comparing against these
	 * same Meta fields.
	 */
	private ItemMeta nextMeta = next.getItemMeta();
	private ItemStack back = new ItemStack(Material.valueOf(getConfig().getString("GUI.BackItem")));
	private ItemMeta backMeta = back.getItemMeta();
	/**
	 * The filler icon fills border slots on both pages. Its named meta is also how the click
	 * handler recognises a border click and ignores it.
	 */
	private ItemStack filler = new ItemStack(Material.valueOf(getConfig().getString("GUI.FillerItem")));
	private ItemMeta fillerMeta = filler.getItemMeta();
	private ItemStack flame = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Flame")));
	private ItemMeta flameMeta = flame.getItemMeta();
	private ItemStack heart = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Heart")));
	private ItemMeta heartMeta = heart.getItemMeta();
	private ItemStack rainbow = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Rainbow")));
	private ItemMeta rainbowMeta = rainbow.getItemMeta();
	private ItemStack firework = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Firework")));
	private ItemMeta fireworkMeta = firework.getItemMeta();
	private ItemStack cloud = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Cloud")));
	private ItemMeta cloudMeta = cloud.getItemMeta();
	private ItemStack lightning = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Lightning")));
	private ItemMeta lightningMeta = lightning.getItemMeta();
	private ItemStack coin = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Coin")));
	private ItemMeta coinMeta = coin.getItemMeta();
	private ItemStack diamond = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Diamond")));
	private ItemMeta diamondMeta = diamond.getItemMeta();
	private ItemStack dna = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Dna")));
	private ItemMeta dnaMeta = diamond.getItemMeta();
	private ItemStack disco = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Disco")));
	private ItemMeta discoMeta = diamond.getItemMeta();
	private ItemStack dragon = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Dragon")));
	private ItemMeta dragonMeta = diamond.getItemMeta();
	private ItemStack potion = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Potion")));
	private ItemMeta potionMeta = potion.getItemMeta();
	private ItemStack blood = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Blood")));
	private ItemMeta bloodMeta = blood.getItemMeta();
	private ItemStack note = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Note")));
	private ItemMeta noteMeta = note.getItemMeta();
	private ItemStack flower = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Flower")));
	private ItemMeta flowerMeta = flower.getItemMeta();
	private ItemStack chess = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Chess")));
	private ItemMeta chessMeta = chess.getItemMeta();
	private ItemStack tnt = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Tnt")));
	private ItemMeta tntMeta = tnt.getItemMeta();
	private ItemStack treasure = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Treasure")));
	private ItemMeta treasureMeta = treasure.getItemMeta();
	private ItemStack water = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Water")));
	private ItemMeta waterMeta = water.getItemMeta();
	private ItemStack lava = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Lava")));
	private ItemMeta lavaMeta = lava.getItemMeta();
	private ItemStack ender = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Ender")));
	private ItemMeta enderMeta = ender.getItemMeta();
	private ItemStack warm = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Warm")));
	private ItemMeta warmMeta = warm.getItemMeta();
	private ItemStack cold = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Cold")));
	private ItemMeta coldMeta = cold.getItemMeta();
	private ItemStack pastel = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Pastel")));
	private ItemMeta pastelMeta = pastel.getItemMeta();
	private ItemStack fish = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Fish")));
	private ItemMeta fishMeta = fish.getItemMeta();
	private ItemStack cookie = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Cookie")));
	private ItemMeta cookieMeta = cookie.getItemMeta();
	private ItemStack snow = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Snow")));
	private ItemMeta snowMeta = snow.getItemMeta();
	private ItemStack smoke = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Smoke")));
	private ItemMeta smokeMeta = smoke.getItemMeta();
	private ItemStack meat = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Meat")));
	private ItemMeta meatMeta = meat.getItemMeta();
	private ItemStack angry = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Angry")));
	private ItemMeta angryMeta = angry.getItemMeta();
	private ItemStack happy = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Happy")));
	private ItemMeta happyMeta = happy.getItemMeta();
	private ItemStack enchanted = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Enchanted")));
	private ItemMeta enchantedMeta = enchanted.getItemMeta();
	private ItemStack halloween = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Halloween")));
	private ItemMeta halloweenMeta = halloween.getItemMeta();
	/**
	 * The icon material comes from EffectIcons.ThanksGiving, with a capital G. Its display name is
	 * read in onEnable from Holiday.Thanksgiving, and the stored effect value is thanksgiving, so
	 * the config has to carry both spellings.
	 */
	private ItemStack thanksgiving = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.ThanksGiving")));
	private ItemMeta thanksgivingMeta = thanksgiving.getItemMeta();
	/**
	 * The icon key is EffectIcons.StPatricks, the display name comes from
	 * Holiday.SaintPatricksDay, and the command argument, permission suffix and stored value are
	 * all stpatrick. Each of these routes depends on its own spelling.
	 */
	private ItemStack stPat = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.StPatricks")));
	private ItemMeta stPatMeta = stPat.getItemMeta();
	private ItemStack valentines = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Valentines")));
	private ItemMeta valentinesMeta = valentines.getItemMeta();
	private ItemStack easter = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Easter")));
	private ItemMeta easterMeta = easter.getItemMeta();
	/**
	 * The icon is read from EffectIcons.NewYears, while its display name is read from
	 * Holiday.NewYear. The command and menu store the value newyear.
	 */
	private ItemStack newyear = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.NewYears")));
	private ItemMeta newyearMeta = newyear.getItemMeta();
	private ItemStack christmas = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Christmas")));
	private ItemMeta christmasMeta = christmas.getItemMeta();
	private ItemStack mothersDay = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.MothersDay")));
	private ItemMeta mothersDayMeta = mothersDay.getItemMeta();
	private ItemStack fathersDay = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.FathersDay")));
	private ItemMeta fathersDayMeta = fathersDay.getItemMeta();
	private ItemStack blackFriday = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.BlackFriday")));
	private ItemMeta blackFridayMeta = blackFriday.getItemMeta();
	private ItemStack sun = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Sun")));
	private ItemMeta sunMeta = sun.getItemMeta();
	private ItemStack thunder = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Thunder")));
	private ItemMeta thunderMeta = thunder.getItemMeta();
	private ItemStack coal = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Coal")));
	private ItemMeta coalMeta = coal.getItemMeta();
	private ItemStack iron = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Iron")));
	private ItemMeta ironMeta = iron.getItemMeta();
	private ItemStack gold = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Gold")));
	private ItemMeta goldMeta = gold.getItemMeta();
	private ItemStack emerald = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Emerald")));
	private ItemMeta emeraldMeta = emerald.getItemMeta();
	/**
	 * The reset button sits in slot 4 of both pages. Unlike the other effect icons, it maps to no
	 * effect: clicking it stores the clear marker.
	 */
	private ItemStack clear = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Clear")));
	private ItemMeta clearMeta = clear.getItemMeta();
	private ItemStack bloodhelix = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.BloodHelix")));
	private ItemMeta bloodhelixMeta = bloodhelix.getItemMeta();
	private ItemStack vortex = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Vortex")));
	private ItemMeta vortexMeta = vortex.getItemMeta();
	private ItemStack nuke = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Nuke")));
	private ItemMeta nukeMeta = nuke.getItemMeta();
	private ItemStack circle = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Circle")));
	private ItemMeta circleMeta = circle.getItemMeta();
	private ItemStack pentagon = new ItemStack(Material.valueOf(getConfig().getString("EffectIcons.Pentagon")));
	private ItemMeta pentagonMeta = pentagon.getItemMeta();
	
	//MySQL data
	private final String username = getConfig().getString("MySQL.username");
	/**
	 * These connection settings are read once, when the plugin object is built. Neither
	 * reloadConfig nor /de reload changes the host, port, database or credentials that MySQL was
	 * created with; only a new plugin instance reads them again.
	 */
	private final String password = getConfig().getString("MySQL.password");
	private final String host = getConfig().getString("MySQL.host");
	private final String port = getConfig().getString("MySQL.port");
	private final String database = getConfig().getString("MySQL.database");
	/**
	 * Set to true when connection() opens a connection and reset when onDisable closes it.
	 * onDisable uses it to decide whether to close c, so with MySQL disabled no close is attempted
	 * on the null c.
	 */
	private boolean connected = false;
	
	/**
	 * Built from the settings above during construction. connection() asks it for a fresh
	 * Connection whenever the cached one is missing or no longer valid.
	 */
	private MySQL MySQL = new MySQL(host, port, database, username, password);
	/**
	 * Caches the single Connection shared by every query in this class. It stays null until the
	 * first successful call to connection(), and it also stays null if that first attempt throws.
	 */
	private Connection c = null;
	
	//The open connection, made anew when the database could not be reached so far or dropped it.
	private Connection connection() throws SQLException {
		// isValid(5) checks the connection with a five-second timeout, so a connection the server
		// dropped is replaced here instead of failing the next statement. If openConnection
		// throws, c keeps its previous value and the SQLException goes to the caller, which prints
		// it.
		if(c == null || !c.isValid(5)){
			c = MySQL.openConnection();
			connected = true;
			Statement statement = c.createStatement();
			// Each new connection re-runs CREATE TABLE IF NOT EXISTS, so the table exists before
			// any query on that connection. The UNIQUE KEY on uuid limits the table to one row per
			// player, and it is what lets the later INSERT ... ON DUPLICATE KEY UPDATE replace
			// that row instead of adding another. The uuid column holds the 36-character text form
			// of the UUID, and playerEffect holds the stored effect value.
			statement.execute("CREATE TABLE IF NOT EXISTS currentEffects (id INT AUTO_INCREMENT, uuid CHAR(36), playerEffect TEXT, PRIMARY KEY (id), UNIQUE KEY (uuid));");
			statement.close();
		}
		// Every call repeats the validity check before returning, so each query path pays for that
		// check.
		return c;
	}
	
	/**
	 * The order of steps matters. Defaults are saved, events registered, the database reached,
	 * saved picks restored for players already online, display names applied to the icon metas,
	 * and the effect objects created last. The names have to be set before any menu opens, because
	 * onInvClick compares clicked items against these named metas.
	 */
	@Override
	public void onEnable(){
		//Initial config stuff
		getConfig().options().copyDefaults(true);
        // copyDefaults(true) lets the bundled defaults fill any key missing from the file, and
        // saveConfig writes the merged result to disk.
        saveConfig();
        //Register the class as eventlistener.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
		//Connect with mysql database
		if(getConfig().getBoolean("MySQL.enabled")){
		
			// A failure here is only printed. c stays null, so the next connection() call, from
			// the loop below or from a join, quit or kick, tries to connect again.
			try {
			    connection();
			} catch (SQLException e) {
			    e.printStackTrace();
			}
		}
		
		
		
		//get all online players on load and put the particle into the map, also check if there is data on the player.
		reloadConfig();
		
		// Covers players who are already online when the plugin enables, for example after a
		// server reload. Only players without a map entry are looked up, so an existing pick is
		// left alone. Players with no saved data get no entry. Each continue in this loop just
		// moves on to the next player.
		for(Player p: Bukkit.getOnlinePlayers()){
			if(pdEffects.get(p) == null){
				if(getConfig().getBoolean("MySQL.enabled")){
					// Database data follows the player's UUID, while file data follows the
					// player's name. The try-with-resources closes the statement, and closing a
					// JDBC statement also closes its ResultSet. An SQLException for one player is
					// printed and the loop goes on with the next.
					try (PreparedStatement statement = connection().prepareStatement("SELECT * FROM currentEffects WHERE uuid = ?;")) {
						statement.setString(1, p.getUniqueId().toString());
			 
						ResultSet result = statement.executeQuery();
				        // Because uuid is unique in the table, at most one row comes back. next()
				        // is false for a player whose pick was never saved, and that player gets
				        // no map entry.
				        if(result.next()){
				            if(result.getString("uuid") != null){
				            	// A NULL playerEffect column would make this put throw
				            	// NullPointerException, because the map rejects null values. The
				            	// rows this class writes always carry a value taken from the map,
				            	// and those values are never null.
				            	pdEffects.put(p, result.getString("playerEffect"));
				            	// The login notice is sent only when saved data was found and
				            	// Settings.LoginMessageEnabled is true.
				            	if(getConfig().getBoolean("Settings.LoginMessageEnabled")){
				            		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.EffectLoaded")));
				            	}
				            }else{
				            	continue;
				            }
				            
				        }else{
				            continue;
				        }

					} catch (SQLException e) {
					    e.printStackTrace();
					}
				}else{
					// The config was re-read just above, so Data entries saved by onDisable on the
					// previous run are visible here.
					if(getConfig().getString("Data."+ p.getName()) != null){
						pdEffects.put(p, getConfig().getString("Data."+ p.getName()));
						if(getConfig().getBoolean("Settings.LoginMessageEnabled")){
		            		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.EffectLoaded")));
		            	}
					}else{
						continue;
					}
				}
			}else{
				continue;
			}
		}
		//get the name for the gui
		invName = ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI.Name"));
		
		//Translate the item in the gui and name it
		if(backMeta != null){
			// getItemMeta hands back a separate meta object, so a name set on backMeta only
			// reaches the item through setItemMeta. The field keeps the named meta, which is the
			// object onInvClick compares against. When the meta is null, as for air, the name is
			// not set and the item stays unnamed.
			backMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI.Back")));
			back.setItemMeta(backMeta);
		}
		if(nextMeta != null){
			nextMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI.Next")));
			next.setItemMeta(nextMeta);
		}
		if(fillerMeta != null){
			// The filler name is what separates border slots from real icons. A clicked item whose
			// meta equals fillerMeta falls into a branch in onInvClick that does nothing.
			fillerMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("GUI.Filler")));
			filler.setItemMeta(fillerMeta);
		}
		
		
		//EFFECTS
		if(flameMeta != null){
			// Regular effects take their display names from EffectNames.<Name>. The same keys,
			// wrapped in Settings.Prefix and Settings.Selected, form the confirmation message when
			// the effect is chosen, so editing a key here also changes that message.
			flameMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Flame")));
			flame.setItemMeta(flameMeta);
		}
		if(heartMeta != null){
			heartMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Heart")));
			heart.setItemMeta(heartMeta);
		}
		if(rainbowMeta != null){
			rainbowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Rainbow")));
			rainbow.setItemMeta(rainbowMeta);
		}
		if(fireworkMeta != null){
			fireworkMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Firework")));
			firework.setItemMeta(fireworkMeta);
		}
		if(cloudMeta != null){
			cloudMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Cloud")));
			cloud.setItemMeta(cloudMeta);
		}
		if(lightningMeta != null){
			lightningMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Lightning")));
			lightning.setItemMeta(lightningMeta);
		}
		if(coinMeta != null){
			coinMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Coin")));
			coin.setItemMeta(coinMeta);
		}
		if(diamondMeta != null){
			diamondMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Diamond")));
			diamond.setItemMeta(diamondMeta);
		}
		if(discoMeta != null){
			discoMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Disco")));
			disco.setItemMeta(discoMeta);
		}
		if(dragonMeta != null){
			dragonMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Dragon")));
			dragon.setItemMeta(dragonMeta);
		}
		if(dnaMeta != null){
			dnaMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Dna")));
			dna.setItemMeta(dnaMeta);
		}
		if(potionMeta != null){
			potionMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Potion")));
			potion.setItemMeta(potionMeta);
		}
		if(bloodMeta != null){
			bloodMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Blood")));
			blood.setItemMeta(bloodMeta);
		}
		if(noteMeta != null){
			noteMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Note")));
			note.setItemMeta(noteMeta);
		}
		if(flowerMeta != null){
			flowerMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Flower")));
			flower.setItemMeta(flowerMeta);
		}
		if(chessMeta != null){
			chessMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Chess")));
			chess.setItemMeta(chessMeta);
		}
		if(tntMeta != null){
			tntMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Tnt")));
			tnt.setItemMeta(tntMeta);
		}
		if(treasureMeta != null){
			treasureMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Treasure")));
			treasure.setItemMeta(treasureMeta);
		}
		if(waterMeta != null){
			waterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Water")));
			water.setItemMeta(waterMeta);
		}
		if(lavaMeta != null){
			lavaMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Lava")));
			lava.setItemMeta(lavaMeta);
		}
		if(enderMeta != null){
			enderMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Ender")));
			ender.setItemMeta(enderMeta);
		}
		if(warmMeta != null){
			warmMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Warm")));
			warm.setItemMeta(warmMeta);
		}
		if(coldMeta != null){
			coldMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Cold")));
			cold.setItemMeta(coldMeta);
		}
		if(pastelMeta != null){
			pastelMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Pastel")));
			pastel.setItemMeta(pastelMeta);
		}
		if(fishMeta != null){
			fishMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Fish")));
			fish.setItemMeta(fishMeta);
		}
		if(cookieMeta != null){
			cookieMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Cookie")));
			cookie.setItemMeta(cookieMeta);
		}
		if(snowMeta != null){
			snowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Snow")));
			snow.setItemMeta(snowMeta);
		}
		if(smokeMeta != null){
			smokeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Smoke")));
			smoke.setItemMeta(smokeMeta);
		}
		if(meatMeta != null){
			meatMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Meat")));
			meat.setItemMeta(meatMeta);
		}
		if(angryMeta != null){
			angryMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Angry")));
			angry.setItemMeta(angryMeta);
		}
		if(happyMeta != null){
			happyMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Happy")));
			happy.setItemMeta(happyMeta);
		}
		if(enchantedMeta != null){
			enchantedMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Enchanted")));
			enchanted.setItemMeta(enchantedMeta);
		}
		if(halloweenMeta != null){
			// Holiday icons read their names from the Holiday section instead of EffectNames.
			// These are the same keys used for the holiday confirmation messages in onCommand and
			// onInvClick.
			halloweenMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.Halloween")));
			halloween.setItemMeta(halloweenMeta);
		}
		if(thanksgivingMeta != null){
			thanksgivingMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.Thanksgiving")));
			thanksgiving.setItemMeta(thanksgivingMeta);
		}
		if(stPatMeta != null){
			stPatMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.SaintPatricksDay")));
			stPat.setItemMeta(stPatMeta);
		}
		if(valentinesMeta != null){
			valentinesMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.ValentinesDay")));
			valentines.setItemMeta(valentinesMeta);
		}
		if(easterMeta != null){
			easterMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.Easter")));
			easter.setItemMeta(easterMeta);
		}
		if(newyearMeta != null){
			newyearMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.NewYear")));
			newyear.setItemMeta(newyearMeta);
		}
		if(christmasMeta != null){
			christmasMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.Christmas")));
			christmas.setItemMeta(christmasMeta);
		}
		if(mothersDayMeta != null){
			mothersDayMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.MothersDay")));
			mothersDay.setItemMeta(mothersDayMeta);
		}
		if(fathersDayMeta != null){
			fathersDayMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.FathersDay")));
			fathersDay.setItemMeta(fathersDayMeta);
		}
		if(blackFridayMeta != null){
			blackFridayMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Holiday.BlackFriday")));
			blackFriday.setItemMeta(blackFridayMeta);
		}
		if(sunMeta != null){
			sunMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Sun")));
			sun.setItemMeta(sunMeta);
		}
		if(thunderMeta != null){
			thunderMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Thunder")));
			thunder.setItemMeta(thunderMeta);
		}
		if(coalMeta != null){
			coalMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Coal")));
			coal.setItemMeta(coalMeta);
		}
		if(ironMeta != null){
			ironMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Iron")));
			iron.setItemMeta(ironMeta);
		}
		if(goldMeta != null){
			goldMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Gold")));
			gold.setItemMeta(goldMeta);
		}
		if(emeraldMeta != null){
			emeraldMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Emerald")));
			emerald.setItemMeta(emeraldMeta);
		}
		if(bloodhelixMeta != null){
			// The key is spelled BloodHelix, with a capital H. onCommand rewrites its capitalised
			// argument to exactly this spelling so that its message lookup finds the same key.
			bloodhelixMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.BloodHelix")));
			bloodhelix.setItemMeta(bloodhelixMeta);
		}
		if(vortexMeta != null){
			vortexMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Vortex")));
			vortex.setItemMeta(vortexMeta);
		}
		if(nukeMeta != null){
			nukeMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Nuke")));
			nuke.setItemMeta(nukeMeta);
		}
		if(circleMeta != null){
			circleMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Circle")));
			circle.setItemMeta(circleMeta);
		}
		if(pentagonMeta != null){
			pentagonMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Pentagon")));
			pentagon.setItemMeta(pentagonMeta);
		}
		if(clearMeta != null){
			// The clear icon is named from EffectNames.Clear, although clicking it stores the
			// clear marker rather than an effect name.
			clearMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',getConfig().getString("EffectNames.Clear")));
			clear.setItemMeta(clearMeta);
		}
		
		
		
		//Create the instance of each effect class
		//Start effects
		new Angry(this);
		// Each effect object receives this plugin and is not kept in any field here, so what it
		// does after construction depends on its own class. These objects are created last, after
		// pdEffects has been filled and the icons named.
		new BlackFriday(this);
		new Blood(this);
		new Chess(this);
		new Christmas(this);
		new Cloud(this);
		new Coal(this);
		new Coin(this);
		new Cold(this);
		new Cookie(this);
		new Diamond(this);
		new Disco(this);
		new Dragon(this);
		new Dna(this);
		new Lightning(this);
		new Easter(this);
		new Emerald(this);
		new Enchanted(this);
		new Ender(this);
		new FathersDay(this);
		new Firework(this);
		new Fish(this);
		new Flame(this);
		new Flower(this);
		new Gold(this);
		new Halloween(this);
		new Happy(this);
		new Heart(this);
		new Iron(this);
		new Lava(this);
		new Meat(this);
		new MothersDay(this);
		new NewYear(this);
		new Note(this);
		new Pastel(this);
		new Potion1(this);
		new Rainbow(this);
		new Smoke(this);
		new Snow(this);
		new StPatricksDay(this);
		new SunEf(this);
		new Thanksgiving(this);
		new Thunder(this);
		new Tnt(this);
		new Treasure(this);
		new ValentinesDay(this);
		new Warm(this);
		new Water(this);
		new BloodHelix(this);
		new Vortex(this);
		new Nuke(this);
		new Circle(this);
		new Pentagon(this);
		// Custom has no icon, command name or menu slot in this class; it is only constructed
		// here.
		new Custom(this);
	}
	
	/**
	 * Writes every online player's current pick to the database or the config, the same way the
	 * quit handler does, and then closes the shared connection. Players without a map entry are
	 * skipped.
	 */
	@Override
	public void onDisable(){
		for(Player p: Bukkit.getOnlinePlayers()){
			// reloadConfig re-reads the file from disk for every player. Each write below
			// therefore starts from the saved file, and any config change held only in memory is
			// dropped.
			reloadConfig();
			
			if(getConfig().getBoolean("MySQL.enabled") == true && pdEffects.containsKey(p)){
				try {
					getServer().getConsoleSender().sendMessage(ChatColor.GREEN + p.getName() + " is uploading his mysql data to the server!");
					
					// Works as insert-or-update. For a new UUID a row is inserted; for a known
					// UUID the UNIQUE key clashes and the third parameter replaces playerEffect.
					// Example: a row holding flame, for a player whose map value is now heart,
					// ends up holding heart. The row's id is left unchanged.
					PreparedStatement statement = connection().prepareStatement("INSERT INTO currentEffects (uuid, playerEffect) VALUES (?, ?) ON DUPLICATE KEY UPDATE playerEffect = ?;");
					statement.setString(1, p.getUniqueId().toString());
					statement.setString(2, pdEffects.get(p));
					statement.setString(3, pdEffects.get(p));
					statement.execute();
				    
				    statement.close();		
				} catch (SQLException e) {
				    e.printStackTrace();
				}
			}else{
				// Both branches set Data.<player name> to the map value and save the file, so an
				// existing entry is overwritten and a missing one is created.
				if(pdEffects.containsKey(p)){
					if(getConfig().getString("Data." + p.getName()) == null){
						reloadConfig();
						getConfig().set(("Data." + p.getName()), pdEffects.get(p));
						saveConfig();
					}else{
						reloadConfig();
						getConfig().set(("Data." + p.getName()), pdEffects.get(p));
						saveConfig();
					}
				}
			}
		}
		
		// Only a connection that connection() opened is closed. connected is then reset, so a
		// later check sees no open connection.
		if(connected){
			try {
				c.close();
				connected = false;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	//Main command to select the effect. And the GUI command as well.
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// Two arguments select the forms that act on another player. These forms never cast the
		// sender, so they also work from the console. Any other argument count requires a Player
		// sender. Every two-argument branch answers the sender and returns true.
		if(args.length == 2){
			if(args[0].equalsIgnoreCase("open")){
				if(sender.hasPermission("deatheffects.gui.others")){
					// Bukkit.getPlayer looks up an online player by name and returns null when
					// none is found. That case is reported back to the sender instead of being
					// acted on.
					Player other = Bukkit.getPlayer(args[1]);
					if(other == null){
						sender.sendMessage(ChatColor.RED + "'" + args[1] + "' is not online!");
					}else{
						openGui(other);
						sender.sendMessage(ChatColor.GREEN + "Opening GUI for '" + other.getName() + "'");
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
				}
			}else if(args[0].equalsIgnoreCase("clear")){
				if(sender.hasPermission("deatheffects.clear.others")){
					Player other = Bukkit.getPlayer(args[1]);
					if(other == null){
						sender.sendMessage(ChatColor.RED + "'" + args[1] + "' is not online!");
					}else{
						// The clear marker replaces the effect instead of removing the entry.
						// Because the entry remains, the quit, kick and disable writers still save
						// it, and the cleared state is restored on the next join.
						pdEffects.put(other, "%&#@$");
						other.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ClearEffect")));
						sender.sendMessage(ChatColor.GREEN + "Reset DeathEffects for '" + other.getName() + "'");
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
				}
			}else if(args[0].equalsIgnoreCase("flame") || 
					args[0].equalsIgnoreCase("heart") || 
					args[0].equalsIgnoreCase("rainbow") || 
					args[0].equalsIgnoreCase("firework") || 
					args[0].equalsIgnoreCase("cloud") || 
					args[0].equalsIgnoreCase("lightning") || 
					args[0].equalsIgnoreCase("coin") || 
					args[0].equalsIgnoreCase("happy") || 
					args[0].equalsIgnoreCase("potion") || 
					args[0].equalsIgnoreCase("blood") || 
					args[0].equalsIgnoreCase("note") || 
					args[0].equalsIgnoreCase("flower") || 
					args[0].equalsIgnoreCase("chess") || 
					args[0].equalsIgnoreCase("tnt") || 
					args[0].equalsIgnoreCase("treasure") || 
					args[0].equalsIgnoreCase("water") || 
					args[0].equalsIgnoreCase("lava") || 
					args[0].equalsIgnoreCase("ender") || 
					args[0].equalsIgnoreCase("warm") || 
					args[0].equalsIgnoreCase("cold") || 
					args[0].equalsIgnoreCase("pastel") || 
					args[0].equalsIgnoreCase("fish") || 
					args[0].equalsIgnoreCase("cookie") || 
					args[0].equalsIgnoreCase("snow") || 
					args[0].equalsIgnoreCase("smoke") || 
					args[0].equalsIgnoreCase("meat") || 
					args[0].equalsIgnoreCase("angry") || 
					args[0].equalsIgnoreCase("enchanted") || 
					args[0].equalsIgnoreCase("sun") || 
					args[0].equalsIgnoreCase("thunder") ||
					args[0].equalsIgnoreCase("coal") || 
					args[0].equalsIgnoreCase("iron") || 
					args[0].equalsIgnoreCase("gold") || 
					args[0].equalsIgnoreCase("diamond") || 
					args[0].equalsIgnoreCase("disco") || 
					args[0].equalsIgnoreCase("dragon") || 
					args[0].equalsIgnoreCase("dna") || 
					args[0].equalsIgnoreCase("emerald") || 
					args[0].equalsIgnoreCase("bloodhelix") || 
					args[0].equalsIgnoreCase("vortex") || 
					args[0].equalsIgnoreCase("nuke") || 
					args[0].equalsIgnoreCase("circle") || 
					args[0].equalsIgnoreCase("pentagon")){
				// A single permission, deatheffects.effects.others, covers every effect when
				// choosing for another player. This differs from the per-effect nodes checked when
				// a player chooses for themselves.
				if(sender.hasPermission("deatheffects.effects.others")){
					Player other = Bukkit.getPlayer(args[1]);
					if(other == null){
						sender.sendMessage(ChatColor.RED + "'" + args[1] + "' is not online!");
					}else{
						// The stored value is the argument in lowercase, the same spelling the
						// menu stores, so FLAME and flame both become flame.
						pdEffects.put(other, args[0].toLowerCase());
						// Builds the EffectNames key by upper-casing the first letter and
						// lower-casing the rest: dna becomes Dna and FLAME becomes Flame.
						// bloodhelix would become Bloodhelix, which does not match the BloodHelix
						// key, so it is rewritten just below.
						String effectName = args[0].substring(0, 1).toUpperCase() + args[0].substring(1).toLowerCase();
						if(effectName.equalsIgnoreCase("BloodHelix")){
							effectName = "BloodHelix";
						}
						// The message joins Settings.Prefix, the effect's display name and
						// Settings.Selected before colour translation, so & codes in any of the
						// three parts take effect. The message goes to the target player, while
						// the sender gets no confirmation on this path.
						other.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames." + effectName) + getConfig().getString("Settings.Selected")));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
				}
			}else if(args[0].equalsIgnoreCase("halloween") || 
					args[0].equalsIgnoreCase("thanksgiving") || 
					args[0].equalsIgnoreCase("stpatrick") || 
					args[0].equalsIgnoreCase("valentinesday") || 
					args[0].equalsIgnoreCase("easter") || 
					args[0].equalsIgnoreCase("newyear") || 
					args[0].equalsIgnoreCase("christmas") || 
					args[0].equalsIgnoreCase("mother") || 
					args[0].equalsIgnoreCase("father") || 
					args[0].equalsIgnoreCase("blackfriday")){
				if(sender.hasPermission("deatheffects.effects.others")){
					Player other = Bukkit.getPlayer(args[1]);
					if(other == null){
						sender.sendMessage(ChatColor.RED + "'" + args[1] + "' is not online!");
					}else{
						pdEffects.put(other, args[0].toLowerCase());
						// Holiday arguments do not turn into their config keys by capitalisation;
						// for example stpatrick maps to SaintPatricksDay and mother to MothersDay.
						// Each one is therefore mapped explicitly. The argument is already known
						// to be one of these ten, so one branch always matches.
						String effectName = args[0];
						if(effectName.equalsIgnoreCase("halloween")){
							effectName = "Halloween";
						}else if(effectName.equalsIgnoreCase("thanksgiving")){
							effectName = "Thanksgiving";
						}else if(effectName.equalsIgnoreCase("stpatrick")){
							effectName = "SaintPatricksDay";
						}else if(effectName.equalsIgnoreCase("valentinesday")){
							effectName = "ValentinesDay";
						}else if(effectName.equalsIgnoreCase("easter")){
							effectName = "Easter";
						}else if(effectName.equalsIgnoreCase("newyear")){
							effectName = "NewYear";
						}else if(effectName.equalsIgnoreCase("christmas")){
							effectName = "Christmas";
						}else if(effectName.equalsIgnoreCase("mother")){
							effectName = "MothersDay";
						}else if(effectName.equalsIgnoreCase("father")){
							effectName = "FathersDay";
						}else if(effectName.equalsIgnoreCase("blackfriday")){
							effectName = "BlackFriday";
						}
						other.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("Holiday." + effectName) + getConfig().getString("Settings.Selected")));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
				}
			}else{
				// Any other first argument given with a second argument is echoed back as invalid,
				// and the command still returns true.
				sender.sendMessage(ChatColor.RED + "/de " + args[0] + " " + args[1] + " is not a valid command");
			}
			return true;
		}else{
			// The remaining forms act on the sender's own effect, so only a Player can use them
			// and the console is refused.
			if(sender instanceof Player){
				Player p = (Player) sender;
				// No arguments opens page one. One argument is checked against 2, reload, clear
				// and the effect names. More than two arguments reaches default, because exactly
				// two was handled above.
				switch(args.length){
					case 0:
						if(p.hasPermission("deatheffects.gui")){
							openGui(p);
							return true;
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermissionGUI")));
							return true;
						}
					case 1:
						// /de 2 opens the second page directly and needs its own permission,
						// deatheffects.gui2, in addition to the plain gui node checked for page
						// one.
						if(args[0].equalsIgnoreCase("2")){
							if(p.hasPermission("deatheffects.gui2")){
								openGui2(p);
								return true;
							}else{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermissionGUI")));
								return true;
							}
						}
						// The reload branch does not return, so it falls through the checks below.
						// None of them match reload, and it ends at return true. Messages are read
						// from the config on every use and so pick up the reloaded values. Icon
						// names, the menu title and the database settings were set earlier and
						// stay as they were.
						if(args[0].equalsIgnoreCase("reload")){
							if(p.hasPermission("deatheffects.reload")){
								reloadConfig();
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.Reloaded")));
							}else{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermissionReload")));
							}
						}
						// Clearing your own effect needs deatheffects.clear. It stores the same
						// clear marker as the form that clears another player's effect.
						if(args[0].equalsIgnoreCase("clear")){
							if(p.hasPermission("deatheffects.clear")){
								pdEffects.put(p, "%&#@$");
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ClearEffect")));
							}else{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
							}
						}else if(args[0].equalsIgnoreCase("flame") || 
						args[0].equalsIgnoreCase("heart") || 
						args[0].equalsIgnoreCase("rainbow") || 
						args[0].equalsIgnoreCase("firework") || 
						args[0].equalsIgnoreCase("cloud") || 
						args[0].equalsIgnoreCase("lightning") || 
						args[0].equalsIgnoreCase("coin") || 
						args[0].equalsIgnoreCase("happy") || 
						args[0].equalsIgnoreCase("potion") || 
						args[0].equalsIgnoreCase("blood") || 
						args[0].equalsIgnoreCase("note") || 
						args[0].equalsIgnoreCase("flower") || 
						args[0].equalsIgnoreCase("chess") || 
						args[0].equalsIgnoreCase("tnt") || 
						args[0].equalsIgnoreCase("treasure") || 
						args[0].equalsIgnoreCase("water") || 
						args[0].equalsIgnoreCase("lava") || 
						args[0].equalsIgnoreCase("ender") || 
						args[0].equalsIgnoreCase("warm") || 
						args[0].equalsIgnoreCase("cold") || 
						args[0].equalsIgnoreCase("pastel") || 
						args[0].equalsIgnoreCase("fish") || 
						args[0].equalsIgnoreCase("cookie") || 
						args[0].equalsIgnoreCase("snow") || 
						args[0].equalsIgnoreCase("smoke") || 
						args[0].equalsIgnoreCase("meat") || 
						args[0].equalsIgnoreCase("angry") || 
						args[0].equalsIgnoreCase("enchanted") || 
						args[0].equalsIgnoreCase("sun") || 
						args[0].equalsIgnoreCase("thunder") ||
						args[0].equalsIgnoreCase("coal") || 
						args[0].equalsIgnoreCase("iron") || 
						args[0].equalsIgnoreCase("gold") || 
						args[0].equalsIgnoreCase("diamond") || 
						args[0].equalsIgnoreCase("disco") || 
						args[0].equalsIgnoreCase("dragon") || 
						args[0].equalsIgnoreCase("dna") || 
						args[0].equalsIgnoreCase("emerald") || 
						args[0].equalsIgnoreCase("bloodhelix") || 
						args[0].equalsIgnoreCase("vortex") || 
						args[0].equalsIgnoreCase("nuke") || 
						args[0].equalsIgnoreCase("circle") || 
						args[0].equalsIgnoreCase("pentagon")){
							// Choosing for yourself checks one node per effect,
							// deatheffects.<lowercase name>, for example deatheffects.bloodhelix.
							// The menu checks the same nodes, so both routes allow exactly the
							// same effects.
							if(sender.hasPermission("deatheffects."+args[0].toLowerCase())){
								pdEffects.put(p, args[0].toLowerCase());
								// Same capitalisation as in the form for another player: pentagon
								// becomes Pentagon, and bloodhelix is rewritten to BloodHelix to
								// match its config key.
								String effectName = args[0].substring(0, 1).toUpperCase() + args[0].substring(1).toLowerCase();
								if(effectName.equalsIgnoreCase("BloodHelix")){
									effectName = "BloodHelix";
								}
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames." + effectName) + getConfig().getString("Settings.Selected")));
							}else{
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
							}
						}else if(args[0].equalsIgnoreCase("halloween") || 
							args[0].equalsIgnoreCase("thanksgiving") || 
							args[0].equalsIgnoreCase("stpatrick") || 
							args[0].equalsIgnoreCase("valentinesday") || 
							args[0].equalsIgnoreCase("easter") || 
							args[0].equalsIgnoreCase("newyear") || 
							args[0].equalsIgnoreCase("christmas") || 
							args[0].equalsIgnoreCase("mother") || 
							args[0].equalsIgnoreCase("father") || 
							args[0].equalsIgnoreCase("blackfriday")){
								// Holiday nodes also follow the lowercase argument, such as
								// deatheffects.stpatrick or deatheffects.mother, and these match
								// the values stored in the map and the nodes the menu checks.
								if(sender.hasPermission("deatheffects."+args[0].toLowerCase())){
									pdEffects.put(p, args[0].toLowerCase());
									String effectName = args[0];
									if(effectName.equalsIgnoreCase("halloween")){
										effectName = "Halloween";
									}else if(effectName.equalsIgnoreCase("thanksgiving")){
										effectName = "Thanksgiving";
									}else if(effectName.equalsIgnoreCase("stpatrick")){
										effectName = "SaintPatricksDay";
									}else if(effectName.equalsIgnoreCase("valentinesday")){
										effectName = "ValentinesDay";
									}else if(effectName.equalsIgnoreCase("easter")){
										effectName = "Easter";
									}else if(effectName.equalsIgnoreCase("newyear")){
										effectName = "NewYear";
									}else if(effectName.equalsIgnoreCase("christmas")){
										effectName = "Christmas";
									}else if(effectName.equalsIgnoreCase("mother")){
										effectName = "MothersDay";
									}else if(effectName.equalsIgnoreCase("father")){
										effectName = "FathersDay";
									}else if(effectName.equalsIgnoreCase("blackfriday")){
										effectName = "BlackFriday";
									}
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("Holiday." + effectName) + getConfig().getString("Settings.Selected")));
								}else{
									sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
								}
							}
						// A single argument that matches none of the branches, such as a misspelt
						// effect, also reaches this point and returns true without any message.
						return true;
					default:
						// Returning false makes Bukkit also show the command's usage text, after
						// this message.
						sender.sendMessage(ChatColor.RED + "Please use the format /de <particle>");
						return false;
				}
			} else {
				// Reached with zero, one or more than two arguments from a non-player sender. Only
				// the two-argument forms are open to the console.
				sender.sendMessage(ChatColor.RED + "This command can only be used as player.");
				return true;
			}
		}

		
	}
	
	/**
	 * Builds a new 54-slot chest, six rows of nine, on every call. The top row is filler around
	 * the clear button in slot 4. Slots 9 to 44 hold 36 effect icons. The bottom row is filler,
	 * with the next button in slot 53. The inventory has no holder, so it is recognised later only
	 * by its title.
	 */
	private void openGui(Player p){
		Inventory deatheffects = Bukkit.createInventory(null, 54, invName);
		
		deatheffects.setItem(0, filler);
		deatheffects.setItem(1, filler);
		deatheffects.setItem(2, filler);
		deatheffects.setItem(3, filler);
		deatheffects.setItem(4, clear);
		deatheffects.setItem(5, filler);
		deatheffects.setItem(6, filler);
		deatheffects.setItem(7, filler);
		deatheffects.setItem(8, filler);
		
		deatheffects.setItem(9, flame);
		deatheffects.setItem(10, heart);
		deatheffects.setItem(11, rainbow);
		deatheffects.setItem(12, firework);
		deatheffects.setItem(13, cloud);
		deatheffects.setItem(14, lightning);
		deatheffects.setItem(15, coin);
		deatheffects.setItem(16, happy);
		deatheffects.setItem(17, potion);
		
		deatheffects.setItem(18, blood);
		deatheffects.setItem(19, note);
		deatheffects.setItem(20, flower);
		deatheffects.setItem(21, chess);
		deatheffects.setItem(22, tnt);
		deatheffects.setItem(23, treasure);
		deatheffects.setItem(24, water);
		deatheffects.setItem(25, lava);
		deatheffects.setItem(26, ender);
		
		deatheffects.setItem(27, warm);
		deatheffects.setItem(28, cold);
		deatheffects.setItem(29, pastel);
		deatheffects.setItem(30, fish);
		deatheffects.setItem(31, cookie);
		deatheffects.setItem(32, snow);
		deatheffects.setItem(33, smoke);
		deatheffects.setItem(34, meat);
		deatheffects.setItem(35, angry);
		
		// Slot 36 starts the fifth row. Enchanted, sun and thunder fill slots 36 to 38, and the
		// ore-themed icons and bloodhelix fill slots 39 to 44.
		deatheffects.setItem(36, enchanted);
		
		deatheffects.setItem(37, sun);
		deatheffects.setItem(38, thunder);
		
		deatheffects.setItem(39, coal);
		deatheffects.setItem(40, iron);
		deatheffects.setItem(41, gold);
		deatheffects.setItem(42, diamond);
		deatheffects.setItem(43, emerald);
		deatheffects.setItem(44, bloodhelix);
		
		deatheffects.setItem(45, filler);
		deatheffects.setItem(46, filler);
		deatheffects.setItem(47, filler);
		deatheffects.setItem(48, filler);
		deatheffects.setItem(49, filler);
		deatheffects.setItem(50, filler);
		deatheffects.setItem(51, filler);
		deatheffects.setItem(52, filler);
		deatheffects.setItem(53, next);
		
		// Opening a new inventory replaces the player's current view, so the next and back buttons
		// swap pages in place without closing first.
		p.openInventory(deatheffects);
	}
	
	/**
	 * Uses the same title as page one, so onInvClick treats both pages alike. Slots 9 to 15 hold
	 * shaped and patterned effects, slots 16 to 26 hold holiday icons, and slots 27 to 44 stay
	 * empty. The bottom row has back in slot 45 and filler in the other slots.
	 */
	private void openGui2(Player p){
		Inventory deatheffects2 = Bukkit.createInventory(null, 54, invName);
		
		deatheffects2.setItem(0, filler);
		deatheffects2.setItem(1, filler);
		deatheffects2.setItem(2, filler);
		deatheffects2.setItem(3, filler);
		deatheffects2.setItem(4, clear);
		deatheffects2.setItem(5, filler);
		deatheffects2.setItem(6, filler);
		deatheffects2.setItem(7, filler);
		deatheffects2.setItem(8, filler);
		
		
		deatheffects2.setItem(9, nuke);
		deatheffects2.setItem(10, circle);
		deatheffects2.setItem(11, vortex);
		deatheffects2.setItem(12, dna);
		deatheffects2.setItem(13, disco);
		deatheffects2.setItem(14, dragon);
		deatheffects2.setItem(15, pentagon);
		
		deatheffects2.setItem(16, halloween);
		deatheffects2.setItem(17, thanksgiving);
		deatheffects2.setItem(18, blackFriday);
		deatheffects2.setItem(19, fathersDay);
		deatheffects2.setItem(20, mothersDay);
		deatheffects2.setItem(21, stPat);
		deatheffects2.setItem(22, easter);
		deatheffects2.setItem(23, newyear);
		
		deatheffects2.setItem(24, christmas);
		deatheffects2.setItem(25, newyear);
		deatheffects2.setItem(26, valentines);
		
		// The back button sits in slot 45, mirroring next in slot 53 on page one. Clicking it
		// rebuilds page one through openGui.
		deatheffects2.setItem(45, back);
		deatheffects2.setItem(46, filler);
		deatheffects2.setItem(47, filler);
		deatheffects2.setItem(48, filler);
		deatheffects2.setItem(49, filler);
		deatheffects2.setItem(50, filler);
		deatheffects2.setItem(51, filler);
		deatheffects2.setItem(52, filler);
		deatheffects2.setItem(53, filler);
		
		p.openInventory(deatheffects2);
	}

	/**
	 * Handles clicks in either menu page. The event is cancelled so nothing can be moved, then the
	 * clicked item's meta is compared in turn with each named icon meta, and the first equal one
	 * decides the action. A permitted effect is stored in pdEffects and confirmed by message and
	 * an optional sound, then the menu closes. A missing permission sends NoPermission and also
	 * closes the menu. Because matching is by meta equality, two icons with equal metas would
	 * always resolve to whichever branch comes first.
	 */
	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		// getWhoClicked is cast to Player before the title test, so this cast runs for every
		// inventory click on the server, not only for clicks in the menu.
		Player p = (Player) e.getWhoClicked();
		// Colour codes are stripped from both titles, so the match does not depend on how GUI.Name
		// is coloured. Any other inventory whose plain title equals it is handled as the menu too.
		if(ChatColor.stripColor(e.getView().getTitle()).equals(ChatColor.stripColor(invName))){
			// Cancelling comes first, so a click anywhere in the view, including the player's own
			// inventory rows under the chest, moves nothing, whichever branch follows.
			e.setCancelled(true);
			// Empty slots and items without metadata skip the whole chain and go to the no-icon
			// sound at the end.
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()){
				// ItemMeta.equals compares content such as the display name rather than object
				// identity. The clicked item therefore matches flameMeta when its name and other
				// meta data are the same as the named icon's.
				if(e.getCurrentItem().getItemMeta().equals(flameMeta)){
					if(p.hasPermission("deatheffects.flame")){
						pdEffects.put(p, "flame");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Flame") + getConfig().getString("Settings.Selected")));
						// Volume and pitch are read with getInt, so only whole numbers reach
						// playSound, widened to float. Sound.valueOf throws
						// IllegalArgumentException when GUI.SelectSound is not a Sound constant,
						// and that happens after the choice is already stored in the map.
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						// Closing the menu ends the view after a choice, so repeated clicks cannot
						// pick again from the same open page.
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(fillerMeta)){
					//If the clicked item is the 'border filler' dont do anything
					
				}else if(e.getCurrentItem().getItemMeta().equals(nextMeta)){
					//open second GUI with clear button
					openGui2(p);
				}else if(e.getCurrentItem().getItemMeta().equals(backMeta)){
					//open first GUI
					openGui(p);
				}else if(e.getCurrentItem().getItemMeta().equals(heartMeta)){
					// Every effect branch repeats this pattern with its own three values: the
					// permission node, the stored value and the name key. Here they are
					// deatheffects.heart, heart and EffectNames.Heart, and these must stay aligned
					// with the command route.
					if(p.hasPermission("deatheffects.heart")){
						pdEffects.put(p, "heart");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Heart") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(rainbowMeta)){
					// Stores rainbow, the same value /de rainbow stores, so either route leaves an
					// identical entry for the save paths.
					if(p.hasPermission("deatheffects.rainbow")){
						pdEffects.put(p, "rainbow");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Rainbow") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(fireworkMeta)){
					if(p.hasPermission("deatheffects.firework")){
						pdEffects.put(p, "firework");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Firework") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(cloudMeta)){
					if(p.hasPermission("deatheffects.cloud")){
						pdEffects.put(p, "cloud");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Cloud") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(lightningMeta)){
					if(p.hasPermission("deatheffects.lightning")){
						pdEffects.put(p, "lightning");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Lightning") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(coinMeta)){
					if(p.hasPermission("deatheffects.coin")){
						pdEffects.put(p, "coin");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Coin") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(diamondMeta)){
					// Stores diamond, under the node deatheffects.diamond.
					if(p.hasPermission("deatheffects.diamond")){
						pdEffects.put(p, "diamond");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Diamond") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(discoMeta)){
					if(p.hasPermission("deatheffects.disco")){
						pdEffects.put(p, "disco");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Disco") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(dragonMeta)){
					if(p.hasPermission("deatheffects.dragon")){
						pdEffects.put(p, "dragon");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Dragon") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(dnaMeta)){
					if(p.hasPermission("deatheffects.dna")){
						pdEffects.put(p, "dna");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Dna") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(potionMeta)){
					// The stored value is potion, which is also the command argument and the
					// permission suffix, even though the icon key is EffectIcons.Potion.
					if(p.hasPermission("deatheffects.potion")){
						pdEffects.put(p, "potion");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Potion") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(bloodMeta)){
					if(p.hasPermission("deatheffects.blood")){
						pdEffects.put(p, "blood");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Blood") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(noteMeta)){
					if(p.hasPermission("deatheffects.note")){
						pdEffects.put(p, "note");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Note") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(flowerMeta)){
					if(p.hasPermission("deatheffects.flower")){
						pdEffects.put(p, "flower");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Flower") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(chessMeta)){
					if(p.hasPermission("deatheffects.chess")){
						pdEffects.put(p, "chess");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Chess") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(tntMeta)){
					if(p.hasPermission("deatheffects.tnt")){
						pdEffects.put(p, "tnt");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Tnt") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(treasureMeta)){
					if(p.hasPermission("deatheffects.treasure")){
						pdEffects.put(p, "treasure");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Treasure") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(waterMeta)){
					if(p.hasPermission("deatheffects.water")){
						pdEffects.put(p, "water");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Water") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(lavaMeta)){
					if(p.hasPermission("deatheffects.lava")){
						pdEffects.put(p, "lava");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Lava") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(enderMeta)){
					if(p.hasPermission("deatheffects.ender")){
						pdEffects.put(p, "ender");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Ender") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(warmMeta)){
					if(p.hasPermission("deatheffects.warm")){
						pdEffects.put(p, "warm");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Warm") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(coldMeta)){
					if(p.hasPermission("deatheffects.cold")){
						pdEffects.put(p, "cold");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Cold") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(pastelMeta)){
					if(p.hasPermission("deatheffects.pastel")){
						pdEffects.put(p, "pastel");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Pastel") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(fishMeta)){
					if(p.hasPermission("deatheffects.fish")){
						pdEffects.put(p, "fish");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Fish") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(cookieMeta)){
					if(p.hasPermission("deatheffects.cookie")){
						pdEffects.put(p, "cookie");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Cookie") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(snowMeta)){
					if(p.hasPermission("deatheffects.snow")){
						pdEffects.put(p, "snow");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Snow") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(smokeMeta)){
					if(p.hasPermission("deatheffects.smoke")){
						pdEffects.put(p, "smoke");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Smoke") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(meatMeta)){
					if(p.hasPermission("deatheffects.meat")){
						pdEffects.put(p, "meat");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Meat") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(angryMeta)){
					// Checks deatheffects.angry and, when allowed, stores angry under the
					// EffectNames.Angry message.
					if(p.hasPermission("deatheffects.angry")){
						pdEffects.put(p, "angry");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Angry") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(happyMeta)){
					if(p.hasPermission("deatheffects.happy")){
						pdEffects.put(p, "happy");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Happy") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(enchantedMeta)){
					if(p.hasPermission("deatheffects.enchanted")){
						pdEffects.put(p, "enchanted");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Enchanted") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(halloweenMeta)){
					// Holiday branches store the short values the command uses, here halloween,
					// and take their display text from the Holiday section, joined with
					// Settings.Selected.
					if(p.hasPermission("deatheffects.halloween")){
						pdEffects.put(p, "halloween");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.Halloween") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(thanksgivingMeta)){
					if(p.hasPermission("deatheffects.thanksgiving")){
						pdEffects.put(p, "thanksgiving");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.Thanksgiving") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(stPatMeta)){
					// stpatrick serves as both the permission suffix and the stored value,
					// matching the command argument rather than the SaintPatricksDay display key.
					if(p.hasPermission("deatheffects.stpatrick")){
						pdEffects.put(p, "stpatrick");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.SaintPatricksDay") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(valentinesMeta)){
					if(p.hasPermission("deatheffects.valentinesday")){
						pdEffects.put(p, "valentinesday");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.ValentinesDay") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(easterMeta)){
					if(p.hasPermission("deatheffects.easter")){
						pdEffects.put(p, "easter");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.Easter") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(newyearMeta)){
					if(p.hasPermission("deatheffects.newyear")){
						pdEffects.put(p, "newyear");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.NewYear") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(christmasMeta)){
					if(p.hasPermission("deatheffects.christmas")){
						pdEffects.put(p, "christmas");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.Christmas") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(mothersDayMeta)){
					// The Mother's Day icon stores mother and checks deatheffects.mother, as /de
					// mother does.
					if(p.hasPermission("deatheffects.mother")){
						pdEffects.put(p, "mother");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.MothersDay") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(fathersDayMeta)){
					// Likewise, the Father's Day icon stores father under deatheffects.father.
					if(p.hasPermission("deatheffects.father")){
						pdEffects.put(p, "father");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.FathersDay") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(blackFridayMeta)){
					// Black Friday stores blackfriday and reads its display text from
					// Holiday.BlackFriday.
					if(p.hasPermission("deatheffects.blackfriday")){
						pdEffects.put(p, "blackfriday");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Holiday.BlackFriday") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(sunMeta)){
					if(p.hasPermission("deatheffects.sun")){
						pdEffects.put(p, "sun");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Sun") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(thunderMeta)){
					if(p.hasPermission("deatheffects.thunder")){
						pdEffects.put(p, "thunder");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Thunder") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(coalMeta)){
					if(p.hasPermission("deatheffects.coal")){
						pdEffects.put(p, "coal");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Coal") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(ironMeta)){
					if(p.hasPermission("deatheffects.iron")){
						pdEffects.put(p, "iron");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Iron") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(goldMeta)){
					// Checks deatheffects.gold and, when allowed, stores gold under the
					// EffectNames.Gold message.
					if(p.hasPermission("deatheffects.gold")){
						pdEffects.put(p, "gold");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Gold") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(emeraldMeta)){
					if(p.hasPermission("deatheffects.emerald")){
						pdEffects.put(p, "emerald");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Emerald") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(bloodhelixMeta)){
					// bloodhelix is stored in lowercase, while its message key keeps the
					// BloodHelix spelling.
					if(p.hasPermission("deatheffects.bloodhelix")){
						pdEffects.put(p, "bloodhelix");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.BloodHelix") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(vortexMeta)){
					if(p.hasPermission("deatheffects.vortex")){
						pdEffects.put(p, "vortex");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Vortex") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(nukeMeta)){
					// Nuke, circle, vortex and pentagon sit on page two but follow the same node,
					// value and key pattern as the page-one effects.
					if(p.hasPermission("deatheffects.nuke")){
						pdEffects.put(p, "nuke");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Nuke") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(circleMeta)){
					if(p.hasPermission("deatheffects.circle")){
						pdEffects.put(p, "circle");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Circle") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(pentagonMeta)){
					if(p.hasPermission("deatheffects.pentagon")){
						pdEffects.put(p, "pentagon");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Settings.Prefix") + getConfig().getString("EffectNames.Pentagon") + getConfig().getString("Settings.Selected")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
						p.closeInventory();
					}
				}else if(e.getCurrentItem().getItemMeta().equals(clearMeta)){
					// The clear button checks the general menu node deatheffects.gui, not
					// deatheffects.clear, and stores the clear marker in place of an effect.
					if(p.hasPermission("deatheffects.gui")){
						pdEffects.put(p, "%&#@$");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.ClearEffect")));
						if(getConfig().getBoolean("GUI.SelectSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.SelectSound")), getConfig().getInt("GUI.SelectSoundVolume"), getConfig().getInt("GUI.SelectSoundPitch"));
						}
						p.closeInventory();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.NoPermission")));
						p.closeInventory();
						if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
							p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
						}
					}
				}
			}else{
				// Reached for clicks on empty slots or items without meta, for example page two's
				// empty slots 27 to 44. Filler clicks stay silent because filler carries a named
				// meta.
				if(getConfig().getBoolean("GUI.NoIconSoundEnabled")){
					p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("GUI.NoIconSound")), getConfig().getInt("GUI.NoIconSoundVolume"), getConfig().getInt("GUI.NoIconSoundPitch"));
				}
			}
		}
	}
    /**
     * Saves the leaving player's current pick to the table by UUID, or to Data.<player name> in
     * the config, and then drops the map entry. Nothing is written for a player without an entry.
     * The write runs during the synchronous quit event, so a slow database delays the quit
     * handling.
     */
    @EventHandler
    public void onPlayerleave(PlayerQuitEvent event) {
        Player p = event.getPlayer();
        // A database failure is printed, and the entry is still removed below. That pick is lost,
        // while any row saved earlier for the player stays as it was.
        if(getConfig().getBoolean("MySQL.enabled") == true && pdEffects.containsKey(p)){
			try {
				getServer().getConsoleSender().sendMessage(ChatColor.GREEN + p.getName() + " is uploading his mysql data to the server!");
				
				// Uses the same insert-or-update as onDisable: the second parameter fills a new
				// row, and the third replaces playerEffect when the UUID already has one.
				PreparedStatement statement = connection().prepareStatement("INSERT INTO currentEffects (uuid, playerEffect) VALUES (?, ?) ON DUPLICATE KEY UPDATE playerEffect = ?;");
				statement.setString(1, p.getUniqueId().toString());
				statement.setString(2, pdEffects.get(p));
				statement.setString(3, pdEffects.get(p));
				statement.execute();
			    
			    statement.close();		
			} catch (SQLException e) {
			    e.printStackTrace();
			}
		}else{
			if(pdEffects.containsKey(p)){
				// Unlike onDisable, no reloadConfig comes first, so the config as held in memory,
				// including Data entries written earlier in this run, is what gets saved to disk.
				if(getConfig().getString("Data." + p.getName()) == null){
					getConfig().set(("Data." + p.getName()), pdEffects.get(p));
					saveConfig();
				}else{
					getConfig().set(("Data." + p.getName()), pdEffects.get(p));
					saveConfig();
				}
			}
		}
        // The entry is removed on every path, whether or not the save succeeded, so the map never
        // holds a player after they quit.
        pdEffects.remove(p);
    }
    
    /**
     * Does the same save-and-remove as onPlayerleave when a kick is announced. If a quit event
     * follows for the same player, it finds no entry and writes nothing a second time.
     */
    @EventHandler
    public void onPlayerKick(PlayerKickEvent event) {
        Player p = event.getPlayer();
        // The database branch is taken only when MySQL is enabled and the player has an entry.
        // Otherwise the config branch below runs, and it also writes only for players with an
        // entry.
        if(getConfig().getBoolean("MySQL.enabled") == true && pdEffects.containsKey(p)){
			try {
				getServer().getConsoleSender().sendMessage(ChatColor.GREEN + p.getName() + " is uploading his mysql data to the server!");
				
				PreparedStatement statement = connection().prepareStatement("INSERT INTO currentEffects (uuid, playerEffect) VALUES (?, ?) ON DUPLICATE KEY UPDATE playerEffect = ?;");
				statement.setString(1, p.getUniqueId().toString());
				statement.setString(2, pdEffects.get(p));
				statement.setString(3, pdEffects.get(p));
				statement.execute();
			    
			    statement.close();		
			} catch (SQLException e) {
			    e.printStackTrace();
			}
		}else{
			if(pdEffects.containsKey(p)){
				if(getConfig().getString("Data." + p.getName()) == null){
					getConfig().set(("Data." + p.getName()), pdEffects.get(p));
					saveConfig();
				}else{
					getConfig().set(("Data." + p.getName()), pdEffects.get(p));
					saveConfig();
				}
			}
		}
        // Removing the entry here is what keeps a later quit event for the same player from saving
        // again.
        pdEffects.remove(p);
    }
    
    /**
     * Restores a saved pick when a player joins, with the same lookup onEnable performs for
     * players who are already online. With MySQL enabled the row is read by UUID, and otherwise
     * the Data.<player name> config entry is read. When nothing is saved, no entry is added, which
     * is also the effect of the early returns.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        // The lookup runs only when the joining player has no entry, so an existing entry is left
        // untouched.
        if(pdEffects.get(p) == null){
        	if(getConfig().getBoolean("MySQL.enabled")){
        		// The query runs synchronously while the join is handled. The try-with-resources
        		// closes the statement, and with it the ResultSet.
        		try (PreparedStatement statement = connection().prepareStatement("SELECT * FROM currentEffects WHERE uuid = ?;")) {
					statement.setString(1, p.getUniqueId().toString());
	         
	                ResultSet result = statement.executeQuery();
	                if(result.next()){
	                    if(result.getString("uuid") != null){
	                    	// As in onEnable, a NULL playerEffect would make this put throw
	                    	// NullPointerException, because the map rejects null values.
	                    	pdEffects.put(p, result.getString("playerEffect"));
	                    	if(getConfig().getBoolean("Settings.LoginMessageEnabled")){
	                    		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.EffectLoaded")));
	                    	}
	                    }else{
	                    	return;
	                    }
	                    
	                }else{
	                    return;
	                }
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
        	}else{
	            // The file lookup goes by the current player name, so an entry saved under a
	            // different name is not found.
	            if(getConfig().getString("Data." + p.getName()) != null){
	            	pdEffects.put(p, getConfig().getString("Data." + p.getName()));
	            	if(getConfig().getBoolean("Settings.LoginMessageEnabled")){
	            		p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Messages.EffectLoaded")));
	            	}
	            }
        	}
        }
    }
}
