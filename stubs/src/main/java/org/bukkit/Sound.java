// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit;

/** The sounds that config.yml names. */
public enum Sound {
    BLOCK_NOTE_BLOCK_BASS, ENTITY_PLAYER_LEVELUP
}
