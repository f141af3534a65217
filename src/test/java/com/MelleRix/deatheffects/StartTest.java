/*
 * Starts the server once and has Alice join with deatheffects.gui and run /de. It then checks the
 * start-up line, checks that the written config.yml holds exactly the bundled defaults (compared
 * as parsed maps, so key order and layout don't matter), and checks that Alice saw the first menu
 * page.
 */
package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartTest extends ServerRun {
    @Test
    void enablesWritesEveryDefaultAndOpensTheMenu() throws Exception {
        List<String> out = run("join Alice deatheffects.gui", "Alice /de");

        // Core's four handlers and one for each of the 54 effects, Custom included
        assertEquals("console: Enabled DeathEffects v1.0, 58 event handlers registered\n", out.get(0));
        Map<String, Object> defaults;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            defaults = new Yaml().load(in);
        }
        try (InputStream in = new FileInputStream(config())) {
            assertEquals(defaults, new Yaml().load(in));
        }
        // Index 2 is what the second console line printed, because index 0 holds the start-up
        // output.
        assertEquals(GuiTest.PAGE_1, out.get(2));
    }
}
