/*
 * Runs scripted server sessions to check the /de command: choosing effects and holidays, clearing,
 * reloading, opening the menu, and acting on another player, each gated by its own permission,
 * plus the replies to bad input. Each test passes steps to run and reads the printed output per
 * step. The indexes line up with the steps counted from one, so out.get(n) holds what the n-th
 * step printed.
 */
package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandTest extends ServerRun {
    /**
     * This is the shared refusal text; tests prefix it with the player's name and a colon.
     */
    static final String NO_PERMISSION = "message You do not have permission for that!\n";

    @Test
    void choosingAnEffectOrHolidayNeedsItsPermission() throws Exception {
        // The player holds flame, christmas, bloodhelix and gold but not heart. out.get(5) is
        // therefore the refused heart, and the death at step 7 plays gold's 20 item fragments, the
        // last choice made.
        List<String> out = run("join Alice deatheffects.flame deatheffects.christmas deatheffects.bloodhelix deatheffects.gold",
                "Alice /de flame", "Alice /de christmas", "Alice /de bloodhelix", "Alice /de heart", "Alice /de gold", "die Alice");

        assertEquals("Alice: message [DeathEffects] Flame selected!\n", out.get(2));
        assertEquals("Alice: message [DeathEffects] Christmas selected!\n", out.get(3));
        assertEquals("Alice: message [DeathEffects] Blood Helix selected!\n", out.get(4));
        assertEquals("Alice: " + NO_PERMISSION, out.get(5));
        assertEquals("Alice: message [DeathEffects] Gold selected!\n", out.get(6));
        assertEquals("Alice: particles ITEM_CRACK=20\n", out.get(7));
    }

    @Test
    void clearingNeedsItsPermissionAndStopsTheEffect() throws Exception {
        // Only the first player has the clear permission. After clearing, the death step prints
        // nothing, and the second player, joined with no permissions, is refused.
        List<String> out = run("join Alice deatheffects.flame deatheffects.clear", "join Bob", "Alice /de flame", "Alice /de clear",
                "die Alice", "Bob /de clear");

        assertEquals("Alice: message Your death effect was cleared.\n", out.get(4));
        assertEquals("", out.get(5));
        assertEquals("Bob: " + NO_PERMISSION, out.get(6));
    }

    @Test
    void reloadReadsTheFileAgain() throws Exception {
        // This step rewrites the config on disk between steps, swapping the reload message, so the
        // reply shows the file was read again by the reload.
        Step edit = () -> Files.write(config().toPath(), new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8)
                .replace("DeathEffects reloaded!", "Read again!").getBytes(StandardCharsets.UTF_8));
        List<String> out = run("join Alice deatheffects.reload", "join Bob", edit, "Alice /de reload", "Bob /de reload");

        assertEquals("Alice: message Read again!\n", out.get(3));
        assertEquals("Bob: message You do not have permission to reload DeathEffects!\n", out.get(4));
    }

    @Test
    void openingForAnotherPlayer() throws Exception {
        // gui.others lets the sender open the menu for someone else. The reply is the notice
        // followed by page one as the target sees it, which is the GuiTest page with the name
        // swapped. An offline name gets 'not online', and the target, lacking the permission, is
        // refused.
        List<String> out = run("join Alice deatheffects.gui.others", "join Bob", "Alice /de open Bob", "Alice /de open Zed",
                "Bob /de open Alice");

        assertEquals("Alice: message Opening GUI for 'Bob'\n" + GuiTest.PAGE_1.replace("Alice:", "Bob:"), out.get(3));
        assertEquals("Alice: message 'Zed' is not online!\n", out.get(4));
        assertEquals("Bob: " + NO_PERMISSION, out.get(5));
    }

    @Test
    void clearingForAnotherPlayer() throws Exception {
        // out.get(4) holds two lines: the sender's confirmation and the target's own cleared
        // notice. The target's death at step 5 then shows nothing.
        List<String> out = run("join Alice deatheffects.clear.others deatheffects.effects.others", "join Bob", "Alice /de flame Bob",
                "Alice /de clear Bob", "die Bob", "Alice /de clear Zed", "Bob /de clear Alice");

        assertEquals("Alice: message Reset DeathEffects for 'Bob'\nBob: message Your death effect was cleared.\n", out.get(4));
        assertEquals("", out.get(5));
        assertEquals("Alice: message 'Zed' is not online!\n", out.get(6));
        assertEquals("Bob: " + NO_PERMISSION, out.get(7));
    }

    @Test
    void choosingForAnotherPlayerHolidaysToo() throws Exception {
        // effects.others alone is enough to set both an ordinary effect and a holiday for another
        // player. The last choice, easter, plays on the target's death, and its 122 item fragments
        // are reported for both players.
        List<String> out = run("join Alice deatheffects.effects.others", "join Bob", "Alice /de gold Bob", "Alice /de easter Bob",
                "die Bob", "Alice /de flame Zed", "Bob /de flame Alice");

        assertEquals("Bob: message [DeathEffects] Gold selected!\n", out.get(3));
        assertEquals("Bob: message [DeathEffects] Easter selected!\n", out.get(4));
        assertEquals("Alice: particles ITEM_CRACK=122\nBob: particles ITEM_CRACK=122\n", out.get(5));
        assertEquals("Alice: message 'Zed' is not online!\n", out.get(6));
        assertEquals("Bob: " + NO_PERMISSION, out.get(7));
    }

    @Test
    void wrongInputIsAnswered() throws Exception {
        // With '*' the player passes every permission check in these tests, so these replies come
        // from argument checks. The cases are an unknown effect followed by a name, three
        // arguments, and the console, which is refused for not being a player.
        List<String> out = run("join Alice *", "Alice /de foo Bob", "Alice /de a b c", "console /de flame");

        assertEquals("Alice: message /de foo Bob is not a valid command\n", out.get(2));
        assertEquals("Alice: message Please use the format /de <particle>\n"
                + "Alice: message /de [effect|2|clear|reload|open <player>|clear <player>|<effect> <player>]\n", out.get(3));
        assertEquals("console: This command can only be used as player.\n", out.get(4));
    }
}
