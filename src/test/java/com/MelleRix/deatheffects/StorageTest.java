/*
 * Checks that each player's chosen effect outlives leaving and a restart, once with config.yml
 * storage and twice with a MySQL table. keepsAcrossQuitKickAndRestart runs the server twice in the
 * same folder: the first run sets three choices and the players leave or stay online, and the
 * second run rejoins them and makes them die to show each choice was loaded. configFile and mySql
 * build on it and then read config.yml or the table directly. Relay stands between the plug-in and
 * MariaDB on port 3306, so a test can keep the database out of reach at start and cut its
 * connections later.
 */
package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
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
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import stubserver.StubServer;

class StorageTest extends ServerRun {
    static final String LOADED = "message Your death effect was loaded.\n";
    static final String URL = "jdbc:mysql://localhost:3306/deatheffects";

    /** The choices that the plug-in now holds in memory. */
    static String held() throws ReflectiveOperationException {
        // The running plug-in is read from the stub server's private field by reflection, and its
        // in-memory choices are printed as a map, so "{}" means none are held.
        Field plugin = StubServer.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        return ((Core) plugin.get(Bukkit.getServer())).pdEffects.toString();
    }

    /** Alice quits, Bob is kicked and Carl is online at the stop; then they come back after a restart. */
    void keepsAcrossQuitKickAndRestart() throws Exception {
        // The Step runs after the kick and checks that both quit and kick removed the players'
        // entries from memory; Carl stays online until the stop.
        run("join Alice *", "Alice /de heart", "quit Alice", "join Bob *", "Bob /de note", "kick Bob",
                (Step) () -> assertEquals("{}", held()), "join Carl *", "Carl /de flame");

        // This second run uses the same folder, so it sees what the first run saved; index 1 is
        // after "join Alice" and index 6 is after "die Alice".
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

        // With the login message turned off, the join prints nothing, yet the next line shows the
        // effect was still loaded.
        Files.write(config().toPath(), yaml.replace("LoginMessageEnabled: true", "LoginMessageEnabled: false").getBytes(StandardCharsets.UTF_8));
        List<String> out = run("join Alice", "die Alice");
        assertEquals("", out.get(1));
        assertEquals("Alice: particles HEART=10\n", out.get(2));
    }

    /** Starts on an empty database, with config.yml pointing at MariaDB on that port. */
    void mySqlOn(int port) throws Exception {
        // Dropping the table gives each MySQL test an empty start; this needs MariaDB reachable on
        // 3306 with the deatheffects user and database.
        try (Connection c = DriverManager.getConnection(URL, "deatheffects", "deatheffects")) {
            c.createStatement().execute("DROP TABLE IF EXISTS currentEffects");
        }
        writeConfig("MySQL:\n  enabled: true\n  host: localhost\n  port: " + port + "\n  database: deatheffects\n"
                + "  username: deatheffects\n  password: deatheffects\n");
    }

    /** Each player's stored effect, read from the table directly. */
    static String rows(String... names) throws Exception {
        Map<String, String> rows = new LinkedHashMap<>();
        try (Connection c = DriverManager.getConnection(URL, "deatheffects", "deatheffects");
                PreparedStatement s = c.prepareStatement("SELECT playerEffect FROM currentEffects WHERE uuid = ?")) {
            for (String name : names) {
                // The version 3 UUID built from "OfflinePlayer:" plus the name, which is the
                // offline-mode form; a name with no row maps to null.
                s.setString(1, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString());
                try (ResultSet r = s.executeQuery()) {
                    rows.put(name, r.next() ? r.getString(1) : null);
                }
            }
        }
        // LinkedHashMap keeps the names in argument order, so the result can be compared with a
        // fixed string.
        return rows.toString();
    }

    @Test
    void mySql() throws Exception {
        mySqlOn(3306);
        keepsAcrossQuitKickAndRestart();

        assertEquals("{Alice=heart, Bob=note, Carl=flame}", rows("Alice", "Bob", "Carl"));
    }

    /** MariaDB is out of reach at the start and is reached later; then it drops the connection. */
    @Test
    void mySqlReachedAfterTheStartAndAfterADrop() throws Exception {
        Relay relay = new Relay();
        // The relay's port is free but nothing listens on it yet, so the plug-in starts with the
        // database out of reach. Opening happens after Alice picks an effect and before she quits,
        // and the drop comes before Bob joins, so saving Bob needs a fresh connection.
        mySqlOn(relay.port);
        run("join Alice *", "Alice /de heart", (Step) relay::open, "quit Alice", (Step) relay::drop,
                "join Bob *", "Bob /de note", "quit Bob");

        assertEquals("{Alice=heart, Bob=note}", rows("Alice", "Bob"));
    }

    /** A free local port that, once opened, passes each connection on to MariaDB. */
    static class Relay {
        final int port;
        /**
         * Copy-on-write because the accept thread adds sockets while drop iterates them on the
         * test thread.
         */
        final List<Socket> sockets = new CopyOnWriteArrayList<>();

        Relay() throws IOException {
            // Port 0 makes the system choose a free port, which is released at once so open can
            // bind it later.
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
        }

        void open() throws IOException {
            ServerSocket server = new ServerSocket(port);
            daemon(() -> {
                while (true) {
                    Socket in = server.accept();
                    // Each accepted client gets its own connection to MariaDB, with one pump
                    // thread per direction.
                    Socket out = new Socket("localhost", 3306);
                    sockets.add(in);
                    sockets.add(out);
                    daemon(() -> pump(in, out));
                    daemon(() -> pump(out, in));
                }
            });
        }

        /** Closes every connection passed on so far, as a database does with one idle too long. */
        void drop() throws IOException {
            // Closing a socket makes the pumps using it fail, and daemon swallows that; the
            // listening socket stays open, so new connections are still relayed.
            for (Socket socket : sockets) {
                socket.close();
            }
        }

        static void pump(Socket from, Socket to) throws IOException {
            InputStream in = from.getInputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; closing the other socket then
            // passes that end on.
            for (int n; (n = in.read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.close();
        }

        /**
         * Daemon threads don't keep the JVM alive after the tests finish.
         */
        static void daemon(Step body) {
            Thread thread = new Thread(() -> {
                try {
                    body.run();
                } catch (Exception e) {
                    // the relay or a socket was closed
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
    }
}
