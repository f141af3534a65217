/*
 * Checks, for every effect key, that choosing it and dying shows exactly the expected kinds of
 * particle. It also checks that no key or a cleared key shows nothing, and that the custom key
 * follows the config file. The shown helper reduces printed output to a sorted set of names, so
 * comparisons ignore order and counts.
 */
package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class EffectsTest extends ServerRun {
    /** Each effect key, as the commands store it, and the particles (or lightning) that its death shows. */
    static final String[] EFFECTS = {
        "flame FLAME", "heart HEART", "rainbow REDSTONE", "firework FIREWORKS_SPARK", "cloud CLOUD",
        "lightning LIGHTNING", "coin ITEM_CRACK", "happy VILLAGER_HAPPY", "potion SPELL SPELL_WITCH",
        "blood ITEM_CRACK REDSTONE", "note NOTE", "flower ITEM_CRACK", "chess ITEM_CRACK", "tnt EXPLOSION_HUGE ITEM_CRACK",
        "treasure ITEM_CRACK", "water DRIP_WATER WATER_SPLASH", "lava DRIP_LAVA LAVA", "ender PORTAL", "warm REDSTONE",
        "cold REDSTONE", "pastel REDSTONE", "fish ITEM_CRACK WATER_WAKE", "cookie ITEM_CRACK", "snow ITEM_CRACK SNOWBALL",
        "smoke SMOKE_LARGE SMOKE_NORMAL", "meat ITEM_CRACK", "angry VILLAGER_ANGRY", "enchanted ENCHANTMENT_TABLE",
        "sun FLAME ITEM_CRACK", "thunder CLOUD LIGHTNING", "coal ITEM_CRACK", "iron ITEM_CRACK", "gold ITEM_CRACK",
        "diamond ITEM_CRACK", "emerald ITEM_CRACK", "bloodhelix REDSTONE", "vortex SPELL_WITCH",
        "nuke CLOUD EXPLOSION_HUGE FLAME SMOKE_LARGE", "circle CLOUD FLAME SMOKE_NORMAL", "pentagon FLAME",
        "dna FLAME REDSTONE WATER_WAKE", "disco FLAME REDSTONE", "dragon FLAME", "halloween ITEM_CRACK",
        "thanksgiving ITEM_CRACK", "stpatrick ITEM_CRACK VILLAGER_HAPPY", "valentinesday HEART ITEM_CRACK",
        "easter ITEM_CRACK", "newyear FIREWORKS_SPARK ITEM_CRACK", "christmas ITEM_CRACK", "mother HEART ITEM_CRACK",
        "father ITEM_CRACK", "blackfriday ITEM_CRACK",
    };
    /**
     * Two alternatives: the prefix followed by lightning (group 1), or any word=number pair (group
     * 2). "Alice: particles FLAME=20, HEART=5" yields FLAME and HEART, while "Alice: lightning"
     * yields only LIGHTNING.
     */
    static final Pattern SHOWN = Pattern.compile("Alice: (lightning)|(\\w+)=\\d+");

    /** The names of the particles, and LIGHTNING, that reached Alice. */
    static Set<String> shown(String printed) {
        Set<String> names = new TreeSet<>();
        for (String line : printed.split("\n")) {
            // Lines for other players are matched against an empty string, so nothing they
            // received is counted.
            Matcher m = SHOWN.matcher(line.startsWith("Alice: ") ? line : "");
            while (m.find()) {
                // Group 1 is set only for the lightning alternative; it is upper-cased so it
                // compares with the particle names in EFFECTS.
                names.add(m.group(1) != null ? "LIGHTNING" : m.group(2));
            }
        }
        return names;
    }

    @Test
    void eachEffectPlaysAtTheDeath() throws Exception {
        for (String effect : EFFECTS) {
            String[] words = effect.split(" ");
            // tick 200 lets effects scheduled over several ticks, such as vortex, finish. Their
            // particles land in the tick step's output, which is joined with the death step's.
            List<String> out = run("join Alice *", "Alice /de " + words[0], "die Alice", "tick 200");

            // The words after the key are the expected names, and the key itself is the failure
            // message. A TreeSet makes repeats and order irrelevant, matching how shown collects
            // names.
            Set<String> expected = new TreeSet<>(Arrays.asList(words).subList(1, words.length));
            assertEquals(expected, shown(out.get(3) + out.get(4)), words[0]);
        }
    }

    @Test
    void noEffectOrAClearedOneShowsNothing() throws Exception {
        // out.get(2) and out.get(3) are the death and the ticks with no key chosen; out.get(6) and
        // out.get(7) are the death and the ticks after clear.
        List<String> out = run("join Alice *", "die Alice", "tick 200", "Alice /de flame", "Alice /de clear", "die Alice", "tick 200");

        assertEquals("", out.get(2) + out.get(3) + out.get(6) + out.get(7));
    }

    @Test
    void customPlaysTheConfiguredParticles() throws Exception {
        // With only player data written, the defaults apply and give FLAME=20 and HEART=5. The
        // second config names CLOUD with 7 and disables the second particle, leaving only CLOUD=7.
        writeConfig("Data:\n  Alice: custom\n");
        assertEquals("Alice: particles FLAME=20, HEART=5\n", run("join Alice", "die Alice").get(2));

        writeConfig("Data:\n  Alice: custom\nCustomEffect:\n  Particle1: CLOUD\n  Particle1Amount: 7\n  SecondParticleEnabled: false\n");
        assertEquals("Alice: particles CLOUD=7\n", run("join Alice", "die Alice").get(2));
    }
}
