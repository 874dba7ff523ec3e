/*
 * Before each test, places a crackers post, gives an iron whip, a reverse cracker and a lash
 * cracker, and opens the post's screen. The three items land in menu slots 30, 31 and 32, the
 * first hotbar slots. The tests click menu slots by index: 0 holds the whip, 1 the cracker, and 2
 * shows the fitted whip.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrora.whipmod.base.WhipComponents;
import java.util.List;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrackersPostTest {
    @BeforeEach
    void openThePost() {
        Game.start();
        Game.run("give whipmod:crackers_post", "use 2 63 0", "give whipmod:iron_whip", "give whipmod:reverse_cracker", "give whipmod:lash_cracker");
        assertTrue(Game.run("use 2 64 0").contains("[screen] Crackers Post (CrackersPostScreen)"));
    }

    /**
     * Indexes the open menu's slots, so numbers follow the post menu's layout, not the player
     * inventory's.
     */
    private static ItemStack slot(int index) {
        return Main.player.containerMenu.slots.get(index).getItem();
    }

    private static String cracker(ItemStack stack) {
        return stack.get(WhipComponents.CRACKER_TYPE.get());
    }

    @Test
    void fittingACrackerConsumesTheInputs() {
        // Moves the whip into slot 0 and the reverse cracker into slot 1; the preview in slot 2
        // then carries that cracker and push mode.
        Game.run("click 30", "click 0", "click 31", "click 1");
        assertEquals("reverse_cracker", cracker(slot(2)));
        assertEquals("push", slot(2).get(WhipComponents.WHIP_MODE.get()));
        // Taking the output consumes both inputs and leaves the fitted whip on the cursor.
        Game.run("click 2");
        assertTrue(slot(0).isEmpty() && slot(1).isEmpty());
        assertEquals("reverse_cracker", cracker(Main.player.containerMenu.getCarried()));
    }

    @Test
    void swapAndRemovalReturnTheOldCracker() {
        // Fits the lash cracker and sends the result to slot 38, then refits that whip with the
        // reverse cracker; the new output lands in 38 again and the replaced lash cracker goes
        // back to slot 30.
        Game.run("shift 30", "shift 32", "shift 2", "shift 38", "shift 31", "shift 2");
        assertEquals("reverse_cracker", cracker(slot(38)));
        assertEquals("whipmod:lash_cracker", slot(30).getItem().toString());
        // With slot 1 empty, the output is the whip stripped of cracker and mode, and the reverse
        // cracker returns to slot 31.
        Game.run("shift 38", "shift 2");
        assertEquals(null, cracker(slot(38)));
        assertEquals(null, slot(38).get(WhipComponents.WHIP_MODE.get()));
        assertEquals("whipmod:reverse_cracker", slot(31).getItem().toString());
    }

    @Test
    void slotsAcceptOnlyWhipsAndCrackers() {
        // Picks up the reverse cracker and tries slot 0, puts it back, then tries the whip in slot
        // 1; both are refused, so both inputs stay empty.
        Game.run("click 31", "click 0", "click 31", "click 30", "click 1");
        assertTrue(slot(0).isEmpty() && slot(1).isEmpty());
    }

    @Test
    void shiftClickingTheOutputIntoAFullInventoryKeepsTheInputs() {
        Game.run("shift 30", "shift 31");
        // With the whip and reverse cracker in the post, only the lash cracker remains, so 35 gold
        // whips fill all other 35 inventory slots.
        Game.run(java.util.Collections.nCopies(35, "give whipmod:gold_whip").toArray(String[]::new));
        Game.run("shift 2");
        assertEquals("[1 whipmod:iron_whip (durability 150/150), 1 whipmod:reverse_cracker]", List.of(slot(0), slot(1)).toString());
    }

    @Test
    void closingReturnsTheInputsButNotThePreview() {
        // Closing puts the whip and reverse cracker back in the first free slots 0 and 1, and no
        // fitted whip appears in slot 3.
        Game.run("shift 30", "shift 31", "close");
        assertEquals("[1 whipmod:iron_whip (durability 150/150), 1 whipmod:reverse_cracker, 1 whipmod:lash_cracker, empty]",
            java.util.Arrays.asList(Main.player.getInventory().items).subList(0, 4).toString());
    }
}
