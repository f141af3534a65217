// Stand-in for the Bukkit server API (1.13): not the real org.bukkit, only what DeathEffects and EffectLib call.
package org.bukkit;

/** The particles that DeathEffects, its config.yml and EffectLib name. */
public enum Particle {
    BLOCK_CRACK, BLOCK_DUST, CLOUD, DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, EXPLOSION_HUGE,
    FALLING_DUST, FIREWORKS_SPARK, FLAME, HEART, ITEM_CRACK, LAVA, NOTE, PORTAL, REDSTONE, SMOKE_LARGE,
    SMOKE_NORMAL, SNOWBALL, SPELL, SPELL_MOB, SPELL_MOB_AMBIENT, SPELL_WITCH, SQUID_INK,
    VILLAGER_ANGRY, VILLAGER_HAPPY, WATER_SPLASH, WATER_WAKE;

    /** The colour and size of a REDSTONE particle. */
    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
