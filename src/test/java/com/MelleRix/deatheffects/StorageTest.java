package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class StorageTest extends ServerRun {
    static final String LOADED = "message Your death effect was loaded.\n";

    /** Alice quits, Bob is kicked and Carl is online at the stop; then they come back after a restart. */
    void keepsAcrossQuitKickAndRestart() throws Exception {
        run("join Alice *", "Alice /de heart", "quit Alice", "join Bob *", "Bob /de note", "kick Bob", "join Carl *", "Carl /de flame");

        List<String> out = run("join Alice", "join Bob", "join Carl", "die Carl", "reload", "die Alice");
        assertEquals("Alice: " + LOADED, out.get(1));
        assertEquals("Bob: " + LOADED, out.get(2));
        assertEquals("Carl: " + LOADED, out.get(3));
        assertTrue(out.get(4).contains("Carl: particles FLAME=40\n"), out.get(4));
        // enabled again with all three online, each gets theirs back
        assertTrue(out.get(5).contains("Alice: " + LOADED + "Bob: " + LOADED + "Carl: " + LOADED), out.get(5));
        assertTrue(out.get(6).contains("Alice: particles HEART=10\n"), out.get(6));
    }

    @Test
    void configFile() throws Exception {
        keepsAcrossQuitKickAndRestart();

        String yaml = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
        assertTrue(yaml.contains("Data:\n  Alice: heart\n  Bob: note\n  Carl: flame\n"), yaml);

        Files.write(config().toPath(), yaml.replace("LoginMessageEnabled: true", "LoginMessageEnabled: false").getBytes(StandardCharsets.UTF_8));
        List<String> out = run("join Alice", "die Alice");
        assertEquals("", out.get(1));
        assertEquals("Alice: particles HEART=10\n", out.get(2));
    }

    @Test
    void mySql() throws Exception {
        String url = "jdbc:mysql://localhost:3306/deatheffects";
        try (Connection c = DriverManager.getConnection(url, "deatheffects", "deatheffects")) {
            c.createStatement().execute("DROP TABLE IF EXISTS currentEffects");
        }
        writeConfig("MySQL:\n  enabled: true\n  host: localhost\n  port: 3306\n  database: deatheffects\n"
                + "  username: deatheffects\n  password: deatheffects\n");

        keepsAcrossQuitKickAndRestart();

        Map<String, String> rows = new LinkedHashMap<>();
        try (Connection c = DriverManager.getConnection(url, "deatheffects", "deatheffects");
                PreparedStatement s = c.prepareStatement("SELECT playerEffect FROM currentEffects WHERE uuid = ?")) {
            for (String name : new String[] {"Alice", "Bob", "Carl"}) {
                s.setString(1, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString());
                try (ResultSet r = s.executeQuery()) {
                    rows.put(name, r.next() ? r.getString(1) : null);
                }
            }
        }
        assertEquals("{Alice=heart, Bob=note, Carl=flame}", rows.toString());
    }
}
