/*
 * Each tooltip call skips the first two printed lines. The tests check the diamond whip's tier
 * lines, the lines added by a reverse cracker, and the netherite whip's lines with
 * irons_spellbooks loaded.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obrora.whipmod.base.WhipComponents;
import java.util.List;
import org.junit.jupiter.api.Test;

class TooltipTest {
    private static List<String> tooltip() {
        return Game.run("tooltip").lines().skip(2).toList();
    }

    @Test
    void tooltipShowsTierLinesCrackerAndIronsSpellbooksLine() {
        Game.start();
        Game.run("give whipmod:diamond_whip");
        assertEquals(List.of("Damage: 13 ❤", "Pull Range: 14 blocks", "Hit Villager → Reroll to Journeyman Level", "Cracker: 0/1"), tooltip());

        Game.hand().set(WhipComponents.CRACKER_TYPE.get(), "reverse_cracker");
        assertEquals(List.of("Cracker: 1/1", "  Reverse Cracker - Pushes enemies away", "Press R to toggle Pull/Push Mode"), tooltip().subList(3, 6));

        Game.start("--mod", "irons_spellbooks");
        Game.run("give whipmod:netherite_whip");
        assertEquals(List.of("Hit Villager → Reroll to Master Level", "Can be imbued with spells at the Arcane Anvil"), tooltip().subList(2, 4));
    }
}
