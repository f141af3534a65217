package com.MelleRix.deatheffects;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.io.TempDir;

import stubserver.Console;

/** Runs the plug-in, loaded by its plugin.yml, on the stand-in server in a folder of its own. */
abstract class ServerRun {
    @TempDir
    File dir;

    /** Something done between two console lines, while the server runs. */
    interface Step {
        void run() throws Exception;
    }

    /**
     * Starts the server, feeds it the console lines (and runs the steps among them), then "stop".
     * Gives back what it printed: first at start, then for each line in turn, last at the stop.
     */
    List<String> run(Object... lines) throws Exception {
        // Copied into a growable list: the one from Arrays.asList is fixed in size and would
        // reject "stop".
        List<Object> all = new ArrayList<>(Arrays.asList(lines));
        all.add("stop");
        final Iterator<Object> input = all.iterator();
        BufferedReader in = new BufferedReader(new StringReader("")) {
            // Steps before a line run inside this read, so a failing step ends the run as an
            // IOException; null after "stop" ends the input.
            @Override
            public String readLine() throws IOException {
                while (input.hasNext()) {
                    Object next = input.next();
                    if (next instanceof String) {
                        return (String) next;
                    }
                    try {
                        ((Step) next).run();
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                }
                return null;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Console.run(new File("target/classes"), dir, in, new PrintStream(out, true, "UTF-8"));
        List<String> printed = new ArrayList<>();
        StringBuilder step = new StringBuilder();
        // Each line starting "> " ends the chunk so far and is dropped: "a\n> x\nb\n" gives
        // ["a\n", "b\n"].
        for (String line : out.toString("UTF-8").split("\n")) {
            if (line.startsWith("> ")) {
                printed.add(step.toString());
                step.setLength(0);
            } else {
                step.append(line).append('\n');
            }
        }
        printed.add(step.toString());
        return printed;
    }

    File config() {
        return new File(dir, "plugins/DeathEffects/config.yml");
    }

    void writeConfig(String yaml) throws Exception {
        // The plug-in's folder does not exist before its first run.
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }
}
