/*
 * Drives the selection menu through commands and simulated clicks, comparing each opened page with
 * a fixed rendering that lists slot number and item label, with '-' for filler. It also checks
 * page permissions, paging, choosing an icon with and without its permission, and the clear slot.
 * In these tests a click inside the menu ends with 'click cancelled'.
 */
package com.MelleRix.deatheffects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class GuiTest extends ServerRun {
    /**
     * Slot 4 clears, slots 9 to 44 hold the 36 ordinary effects in command order, and slot 53
     * moves to page two.
     */
    static final String PAGE_1 = "Alice: opened Death Effects: 0=- 1=- 2=- 3=- 4=Clear effect 5=- 6=- 7=- 8=- 9=Flame 10=Heart"
            + " 11=Rainbow 12=Firework 13=Cloud 14=Lightning 15=Coin 16=Happy 17=Potion 18=Blood 19=Note 20=Flower 21=Chess"
            + " 22=TNT 23=Treasure 24=Water 25=Lava 26=Ender 27=Warm 28=Cold 29=Pastel 30=Fish 31=Cookie 32=Snow 33=Smoke"
            + " 34=Meat 35=Angry 36=Enchanted 37=Sun 38=Thunder 39=Coal 40=Iron 41=Gold 42=Diamond 43=Emerald 44=Blood Helix"
            + " 45=- 46=- 47=- 48=- 49=- 50=- 51=- 52=- 53=Next page\n";
    /**
     * Page two renders slots 0 to 26 and 45 to 53, so 27 to 44 are absent from the string. Slot 45
     * leads back to page one.
     */
    static final String PAGE_2 = "Alice: opened Death Effects: 0=- 1=- 2=- 3=- 4=Clear effect 5=- 6=- 7=- 8=- 9=Nuke 10=Circle"
            + " 11=Vortex 12=DNA 13=Disco 14=Dragon 15=Pentagon 16=Halloween 17=Thanksgiving 18=Black Friday 19=Father's Day"
            + " 20=Mother's Day 21=Saint Patrick's Day 22=Easter 23=New Year 24=Christmas 25=New Year 26=Valentine's Day"
            + " 45=Previous page 46=- 47=- 48=- 49=- 50=- 51=- 52=- 53=-\n";
    /**
     * This line closes every click's output in these tests.
     */
    static final String CANCELLED = "Alice: click cancelled\n";

    @Test
    void firstPageNeedsItsPermission() throws Exception {
        // deatheffects.gui opens page one; gui2 alone does not, so the second player is refused.
        List<String> out = run("join Alice deatheffects.gui", "Alice /de", "join Bob deatheffects.gui2", "Bob /de");

        assertEquals(PAGE_1, out.get(2));
        assertEquals("Bob: message You do not have permission to open the menu!\n", out.get(4));
    }

    @Test
    void secondPageByCommandOrNextAndBackReturns() throws Exception {
        // /de 2 opens page two directly. Clicking 53 and then 45 swaps pages, each click printing
        // the new page before the cancelled click. gui alone is not enough for /de 2.
        List<String> out = run("join Alice deatheffects.gui deatheffects.gui2", "Alice /de 2", "Alice /de", "click Alice 53",
                "click Alice 45", "join Bob deatheffects.gui", "Bob /de 2");

        assertEquals(PAGE_2, out.get(2));
        assertEquals(PAGE_2 + CANCELLED, out.get(4));
        assertEquals(PAGE_1 + CANCELLED, out.get(5));
        assertEquals("Bob: message You do not have permission to open the menu!\n", out.get(7));
    }

    @Test
    void anIconIsChosenOnlyWithItsPermission() throws Exception {
        // Slot 10 (Heart) lacks its permission: a message, a bass note, the menu closes and the
        // death shows nothing. Slot 43 (Emerald) is allowed and its death gives 20 fragments. Slot
        // 9 (Flame) adds the selection message and level-up sound, then 40 flames.
        List<String> out = run("join Alice deatheffects.gui deatheffects.flame deatheffects.emerald", "Alice /de", "click Alice 10",
                "die Alice", "Alice /de", "click Alice 43", "die Alice", "Alice /de", "click Alice 9", "die Alice");

        assertEquals("Alice: message You do not have permission for that!\nAlice: sound BLOCK_NOTE_BLOCK_BASS\n"
                + "Alice: closed inventory\n" + CANCELLED, out.get(3));
        assertEquals("", out.get(4));
        assertEquals("Alice: particles ITEM_CRACK=20\n", out.get(7));
        assertEquals("Alice: message [DeathEffects] Flame selected!\nAlice: sound ENTITY_PLAYER_LEVELUP\n"
                + "Alice: closed inventory\n" + CANCELLED, out.get(9));
        assertEquals("Alice: particles FLAME=40\n", out.get(10));
    }

    @Test
    void fillerDoesNothingEmptySlotSoundsClearClears() throws Exception {
        // Click 0 is filler and only cancels. Slot 30 on page two is empty and plays the bass
        // note. Slot 4 clears the flame chosen at the start, so the final death prints nothing.
        List<String> out = run("join Alice *", "Alice /de flame", "Alice /de 2", "click Alice 0", "click Alice 30",
                "click Alice 4", "die Alice");

        assertEquals(CANCELLED, out.get(4));
        assertEquals("Alice: sound BLOCK_NOTE_BLOCK_BASS\n" + CANCELLED, out.get(5));
        assertEquals("Alice: message Your death effect was cleared.\nAlice: sound ENTITY_PLAYER_LEVELUP\n"
                + "Alice: closed inventory\n" + CANCELLED, out.get(6));
        assertEquals("", out.get(7));
    }
}
