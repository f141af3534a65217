// Stand-in for the Bukkit server (1.13): a plain host that loads one plug-in and is driven from a console, not a real Minecraft server.
package stubserver;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** One world, the players in it, one plug-in loaded by its plugin.yml, and the console. */
public class StubServer implements Server, PluginManager, ConsoleCommandSender {
    private final File dir;
    private final Map<String, StubPlayer> players = new LinkedHashMap<>();
    private final Set<StubPlayer> seen = new LinkedHashSet<>();
    private final List<String> consoleLines = new ArrayList<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Command> commands = new ArrayList<>();
    private final Scheduler scheduler = new Scheduler();
    private final World world = new World() {
        @Override
        public void strikeLightningEffect(Location location) {
            for (StubPlayer p : players.values()) {
                p.strikeLightning(location);
            }
        }
    };
    private JavaPlugin plugin;
    private File pluginFile;

    /** A server whose plugins folder is in dir. */
    public StubServer(File dir) {
        this.dir = dir;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in (a jar, or a folder of classes) by its plugin.yml and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception {
        pluginFile = file;
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> c : declared == null ? Collections.<Map.Entry<String, Map<String, Object>>>emptySet() : declared.entrySet()) {
            Map<String, Object> options = c.getValue() == null ? Collections.<String, Object>emptyMap() : c.getValue();
            Object aliases = options.get("aliases");
            commands.add(new Command(c.getKey(), options.containsKey("usage") ? options.get("usage").toString() : "/" + c.getKey(),
                    aliases instanceof List ? (List<String>) aliases : aliases == null ? Collections.<String>emptyList() : Arrays.asList(aliases.toString())));
        }
        String name = description.get("name").toString();
        plugin = JavaPlugin.create(this, loader, description.get("main").toString(), name, new File(dir, "plugins/" + name));
        plugin.setEnabled(true);
        sendMessage("Enabled " + name + " v" + description.get("version") + ", " + handlers.size() + " event handlers registered");
    }

    void stop() {
        plugin.setEnabled(false);
        scheduler.cancelAll();
        sendMessage("Disabled " + plugin.getName());
    }

    /** Disables the plug-in and loads it anew, with the players still online, as a server's /reload does. */
    void reload() throws Exception {
        stop();
        handlers.clear();
        commands.clear();
        load(pluginFile);
    }

    void join(String name, String... permissions) {
        if (players.containsKey(name.toLowerCase())) {
            sendMessage(name + " is already online");
            return;
        }
        StubPlayer player = new StubPlayer(name, new Location(world, 0.5, 64, 0.5), permissions);
        players.put(name.toLowerCase(), player);
        seen.add(player);
        callEvent(new org.bukkit.event.player.PlayerJoinEvent(player));
    }

    /** The player by exact name, or null after telling the console. */
    StubPlayer online(String name) {
        StubPlayer player = players.get(name.toLowerCase());
        if (player == null) {
            sendMessage("'" + name + "' is not online");
        }
        return player;
    }

    void leave(StubPlayer player, Event event) {
        // A kick fires only the PlayerKickEvent here, whereas Bukkit follows a kick with a
        // PlayerQuitEvent too.
        callEvent(event);
        player.online = false;
        players.remove(player.getName().toLowerCase());
    }

    /** A click on a slot of the inventory that the player has open; one that is not cancelled takes the item. */
    void click(StubPlayer player, int slot) {
        InventoryView view = player.getOpenView();
        if (view == null || slot >= view.getTopInventory().getSize()) {
            player.note(view == null ? "has no inventory open" : "found no slot " + slot);
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        callEvent(event);
        if (event.isCancelled()) {
            player.note("click cancelled");
        } else {
            // An uncancelled click just empties the slot, with no cursor or click type such as
            // Bukkit has.
            view.getTopInventory().setItem(slot, null);
            player.note("took the item at " + slot);
        }
    }

    void tick(long ticks) {
        scheduler.tick(ticks);
    }

    /** Runs "/label args..." from the sender as the command that plugin.yml names so, or one of its aliases. */
    void command(CommandSender sender, String line) {
        String[] words = line.substring(1).trim().split("\\s+");
        String label = words[0];
        for (Command command : commands) {
            // The permission that plugin.yml may set on a command is never checked here, unlike
            // Bukkit, which refuses a sender without it.
            if (command.getName().equalsIgnoreCase(label) || command.getAliases().contains(label.toLowerCase())) {
                try {
                    if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
                        sender.sendMessage(command.getUsage().replace("<command>", label));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** What the console and each player got since the last call, a line each. */
    List<String> report() {
        List<String> lines = new ArrayList<>();
        for (String line : consoleLines) {
            lines.add("console: " + line);
        }
        consoleLines.clear();
        for (StubPlayer player : seen) {
            lines.addAll(player.report());
        }
        seen.removeIf(p -> !p.online);
        seen.addAll(players.values());
        return lines;
    }

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods are found, and priority and ignoreCancelled are not read; Bukkit
        // also registers the listener class's own non-public handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order and still get cancelled events, whereas Bukkit orders
        // them by EventPriority and skips those set to ignoreCancelled.
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace();
                }
            }
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public org.bukkit.scheduler.BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(new ArrayList<>(players.values()));
    }

    /** The online player of that name, or else the one whose name starts with it. */
    @Override
    public Player getPlayer(String name) {
        String lower = name.toLowerCase();
        if (players.containsKey(lower)) {
            return players.get(lower);
        }
        // Takes the first prefix match in join order; Bukkit picks the prefix match whose name is
        // closest in length.
        for (StubPlayer p : players.values()) {
            if (p.getName().toLowerCase().startsWith(lower)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, final int size, final String title) {
        // Any size is accepted, whereas Bukkit throws unless a chest size is a multiple of 9.
        return new Inventory() {
            private final ItemStack[] items = new ItemStack[size];

            @Override
            public int getSize() {
                return size;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public ItemStack getItem(int index) {
                return items[index];
            }

            @Override
            public void setItem(int index, ItemStack item) {
                items[index] = item == null ? null : item.clone();
            }
        };
    }

    @Override
    public void sendMessage(String message) {
        consoleLines.add(ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
