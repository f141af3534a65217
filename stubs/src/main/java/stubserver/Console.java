// Stand-in for the Bukkit server (1.13): a plain host that loads one plug-in and is driven from a console, not a real Minecraft server.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Starts the server with a plug-in and reads lines from standard input:
 * <pre>
 * join NAME [PERMISSION ...]   a player joins; * gives every permission
 * NAME /de ARGS...             the player types a command
 * console /de ARGS...          the console types it
 * click NAME SLOT              the player clicks a slot of the inventory they have open
 * die NAME                     the player dies where they stand
 * quit NAME | kick NAME        the player quits or is kicked, then is gone
 * tick N                       run the scheduler N ticks
 * reload                       disable the plug-in and load it again, players staying online
 * stop                         disable the plug-in and exit (also at the end of input)
 * </pre>
 * After each line it prints what the console and each player got.
 */
public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar bukkit-standin.jar <plug-in jar>");
            System.exit(2);
        }
        run(new File(args[0]), new File("."), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    /** Loads the plug-in with its plugins folder in dir, runs the lines of in and prints to out. */
    public static void run(File plugin, File dir, BufferedReader in, PrintStream out) throws Exception {
        StubServer server = new StubServer(dir);
        server.load(plugin);
        print(server, out);
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            out.println("> " + line.trim());
            boolean stopped = handle(server, line.trim().split("\\s+"));
            print(server, out);
            if (stopped) {
                return;
            }
        }
        server.stop();
        print(server, out);
    }

    private static void print(StubServer server, PrintStream out) {
        for (String line : server.report()) {
            out.println(line);
        }
        out.flush();
    }

    /** Carries out one line; true when it stopped the server. */
    private static boolean handle(StubServer server, String[] w) throws Exception {
        StubPlayer player;
        if (w[0].equals("stop")) {
            server.stop();
            return true;
        } else if (w[0].equals("reload")) {
            server.reload();
        } else if (w[0].equals("join") && w.length > 1) {
            server.join(w[1], Arrays.copyOfRange(w, 2, w.length));
        } else if (w[0].equals("tick") && w.length == 2 && w[1].matches("\\d+")) {
            server.tick(Long.parseLong(w[1]));
        } else if (w.length > 1 && w[1].startsWith("/")) {
            String command = String.join(" ", Arrays.copyOfRange(w, 1, w.length));
            if (w[0].equals("console")) {
                server.command(server, command);
            } else if ((player = server.online(w[0])) != null) {
                server.command(player, command);
            }
        } else if (w[0].equals("click") && w.length == 3 && w[2].matches("\\d+")) {
            if ((player = server.online(w[1])) != null) {
                server.click(player, Integer.parseInt(w[2]));
            }
        } else if (w.length == 2 && w[0].matches("die|quit|kick")) {
            if ((player = server.online(w[1])) != null) {
                if (w[0].equals("die")) {
                    server.getPluginManager().callEvent(new PlayerDeathEvent(player));
                } else {
                    server.leave(player, w[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
                }
            }
        } else {
            server.sendMessage("unknown line: " + String.join(" ", w));
        }
        return false;
    }
}
