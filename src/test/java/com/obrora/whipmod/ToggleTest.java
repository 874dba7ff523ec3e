/*
 * Each case starts a fresh game with an iron whip given a cracker and a mode, presses R and ticks
 * once. The client always reports the toggle. The server flips the mode, and prints it, only for a
 * reverse cracker whip.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrora.whipmod.base.WhipComponents;
import org.junit.jupiter.api.Test;

class ToggleTest {
    private static String whipWith(String cracker, String mode) {
        Game.start();
        Game.run("give whipmod:iron_whip");
        Game.hand().set(WhipComponents.CRACKER_TYPE.get(), cracker);
        Game.hand().set(WhipComponents.WHIP_MODE.get(), mode);
        // Pressing R only counts a click; the tick that follows posts the client tick event.
        return Game.run("key R", "tick");
    }

    @Test
    void keyRFlipsAReverseCrackerWhipOnTheServer() {
        String out = whipWith("reverse_cracker", "push");
        assertTrue(out.contains("[client action bar] Toggled Whip Mode") && out.contains("[action bar] Whip Mode: PULL"));
        assertEquals("pull", Game.hand().get(WhipComponents.WHIP_MODE.get()));
        Game.run("key R", "tick");
        assertEquals("push", Game.hand().get(WhipComponents.WHIP_MODE.get()));
    }

    @Test
    void otherCrackersAndAnEmptyHandStayAsTheyAre() {
        String out = whipWith("lash_cracker", "pull");
        assertTrue(out.contains("Toggled Whip Mode") && !out.contains("Whip Mode:"));
        assertEquals("pull", Game.hand().get(WhipComponents.WHIP_MODE.get()));
        // Slot 1 is empty, so pressing R there prints no mode.
        Game.run("select 1");
        assertTrue(!Game.run("key R", "tick").contains("Whip Mode:"));
    }
}
