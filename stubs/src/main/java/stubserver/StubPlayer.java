// Stand-in for the Bukkit server (1.13): a plain host that loads one plug-in and is driven from a console, not a real Minecraft server.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A player standing at one place, who notes down all that reaches them until the console prints it. */
public class StubPlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    private final Location location;
    private final List<String> got = new ArrayList<>();
    private final Map<String, Integer> particles = new TreeMap<>();
    private InventoryView view;
    boolean online = true;

    StubPlayer(String name, Location location, String... permissions) {
        this.name = name;
        this.location = location;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode UUID, the same on every start. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Location getEyeLocation() {
        // A fixed 1.62 above the feet, the standing height; Bukkit gives less while the player
        // sneaks.
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** "*" gives every permission. */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        got.add("message " + ChatColor.stripColor(message));
    }

    @Override
    public void playSound(Location at, Sound sound, float volume, float pitch) {
        // Only the sound is kept; location, volume and pitch are dropped, where Bukkit plays it at
        // that place.
        got.add("sound " + sound);
    }

    /** A count of 0 shows one particle moving along the offset. */
    @Override
    public <T> void spawnParticle(Particle particle, Location at, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        // Nothing is drawn and location, offsets, extra and data are ignored; only the count goes
        // into a tally by name.
        particles.merge(particle.name(), Math.max(count, 1), Integer::sum);
    }

    void strikeLightning(Location at) {
        got.add(String.format("lightning at %.1f %.1f %.1f", at.getX(), at.getY(), at.getZ()));
    }

    @Override
    public InventoryView openInventory(final Inventory inventory) {
        StringBuilder items = new StringBuilder();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                items.append(' ').append(slot).append('=').append(item.hasItemMeta()
                        ? ChatColor.stripColor(item.getItemMeta().getDisplayName()) : item.getType().name());
            }
        }
        got.add("opened " + ChatColor.stripColor(inventory.getTitle()) + ":" + items);
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return StubPlayer.this;
            }
        };
        return view;
    }

    @Override
    public void closeInventory() {
        // Fires no InventoryCloseEvent, unlike Bukkit, which calls one for the plug-in's
        // listeners.
        if (view != null) {
            view = null;
            got.add("closed inventory");
        }
    }

    InventoryView getOpenView() {
        return view;
    }

    void note(String line) {
        got.add(line);
    }

    /** What reached the player since the last call, a line each, the particles summed by name. */
    List<String> report() {
        List<String> lines = new ArrayList<>();
        for (String line : got) {
            lines.add(name + ": " + line);
        }
        if (!particles.isEmpty()) {
            lines.add(name + ": particles " + particles.toString().replaceAll("[{}]", ""));
        }
        got.clear();
        particles.clear();
        return lines;
    }
}
