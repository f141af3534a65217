// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit;

public interface World {
    void strikeLightningEffect(Location location);
}
