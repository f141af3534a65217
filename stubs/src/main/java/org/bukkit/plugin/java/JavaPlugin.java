// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plug-in's main class. As on a real server it is set up before its own fields are,
 * so getConfig() already works in their initialisers.
 */
public abstract class JavaPlugin implements Plugin {
    private static final ThreadLocal<Object[]> SETUP = new ThreadLocal<>();
    private final Server server;
    private final URLClassLoader loader;
    private final String name;
    private final File dataFolder;
    private FileConfiguration config;
    private boolean enabled;

    protected JavaPlugin() {
        // Outside create() setup is null, so this throws NullPointerException; Bukkit's JavaPlugin
        // throws IllegalStateException instead.
        Object[] setup = SETUP.get();
        server = (Server) setup[0];
        loader = (URLClassLoader) setup[1];
        name = (String) setup[2];
        dataFolder = (File) setup[3];
    }

    /** Creates the main class of a plug-in whose jar the loader reads, with its data folder. */
    public static JavaPlugin create(Server server, URLClassLoader loader, String main, String name, File dataFolder)
            throws ReflectiveOperationException {
        SETUP.set(new Object[] {server, loader, name, dataFolder});
        try {
            return (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        } finally {
            SETUP.remove();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Logger getLogger() {
        // A plain named logger, where Bukkit's PluginLogger also puts the plug-in name before each
        // record.
        return Logger.getLogger(name);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /** Turns the plug-in on or off, calling onEnable or onDisable. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads config.yml from the data folder, with the jar's config.yml as its defaults. */
    public void reloadConfig() {
        try {
            config = FileConfiguration.load(new File(dataFolder, "config.yml"));
            URL defaults = loader.findResource("config.yml");
            if (defaults != null) {
                try (InputStream in = defaults.openStream()) {
                    config.setDefaults(FileConfiguration.load(in));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            getLogger().severe("Could not save config.yml: " + e);
        }
    }
}
