/*
 * Anchors a zombie with a chain, gives an iron whip and calls render. The first check is the
 * tether's vertex count, and the second is which model the held whip uses in each display context.
 * Moving far away or removing the anchor block leaves the chain drawn with zero vertices.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RenderTest {
    private static final String CHAIN = "[render] entity_cutout_no_cull whipmod:textures/entity/chain_tether.png: ";

    @Test
    void chainGetsEightVerticesPerSegmentAndTheHeldWhipItsThreeDModel() {
        Game.start();
        Game.run("give minecraft:chain", "spawn zombie 0 64 5", "crouch on", "use #1", "use 3 63 0", "give whipmod:iron_whip");
        // From 65% of the zombie's 1.95 height at 0 64 5 to the top of 3 63 0: ceil(length * 1.5) segments.
        double length = Math.sqrt(3.5 * 3.5 + Math.pow(64 + 1.95 * 0.65 - 64, 2) + 4.5 * 4.5);
        String out = Game.run("render");
        assertTrue(out.contains(CHAIN + 8 * (int) Math.ceil(length * 1.5) + " vertices"));
        assertTrue(out.contains("[model] FIRST_PERSON_RIGHT_HAND: whipmod:item/iron_whip_3d#standalone"));
        assertTrue(out.contains("[model] THIRD_PERSON_RIGHT_HAND: whipmod:item/iron_whip_3d#standalone"));
        assertTrue(out.contains("[model] GUI: whipmod:iron_whip#inventory"));

        // At z 80 the player is too far away for the chain to be drawn.
        Game.run("tp me 0 64 80");
        assertTrue(Game.run("render").contains(CHAIN + "0 vertices"));
        Game.run("tp me 0 64 0", "setblock 3 63 0 minecraft:air");
        assertTrue(Game.run("render").contains(CHAIN + "0 vertices"));
    }
}
