// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit.configuration;

/** Values under dotted paths such as "Messages.Reloaded"; a missing value is looked up in the defaults. */
public interface ConfigurationSection {
    Object get(String path);

    String getString(String path);

    int getInt(String path);

    boolean getBoolean(String path);

    void set(String path, Object value);
}
