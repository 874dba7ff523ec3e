/*
 * Starts the game and checks by resource location that each whipmod entry exists in its registry.
 * It then reads the creative tab listing printed by the tab command. The whipmod items in that
 * listing must match COMMON_TAB in order, with the listing checked both without and with the
 * irons_spellbooks mod.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadTest {
    /**
     * Tab order without irons_spellbooks; strong_thong, pythril_whip_tip and pythril_whip are
     * registered but left out.
     */
    private static final List<String> COMMON_TAB = List.of("whip_handle", "chain_clippers", "weak_thong", "iron_whip_tip",
        "gold_whip_tip", "diamond_whip_tip", "iron_whip", "gold_whip", "diamond_whip", "netherite_whip", "crackers_post",
        "lash_cracker", "reverse_cracker", "tnt_cracker");

    private static <T> void assertRegistered(ResourceKey<? extends Registry<T>> registry, String... paths) {
        for (String path : paths) {
            // The message names the registry and path, so a failure shows which entry is missing.
            assertNotNull(Registry.of(registry).get(ResourceLocation.fromNamespaceAndPath("whipmod", path)), registry + " " + path);
        }
    }

    private static List<String> tabItems(String output) {
        // Keeps the indented item lines, trims them, and cuts the 8-character "whipmod:" prefix to
        // leave the bare path.
        return output.lines().filter(line -> line.startsWith("  whipmod:")).map(line -> line.trim().substring(8)).toList();
    }

    @Test
    void loadingRegistersEverythingAndTheTabListsItsItemsInOrder() {
        Game.start();
        assertRegistered(Registries.ITEM, "whip_handle", "chain_clippers", "weak_thong", "strong_thong", "iron_whip_tip", "gold_whip_tip",
            "diamond_whip_tip", "pythril_whip_tip", "iron_whip", "gold_whip", "diamond_whip", "netherite_whip", "pythril_whip",
            "tnt_cracker", "lash_cracker", "reverse_cracker", "crackers_post");
        assertRegistered(Registries.BLOCK, "crackers_post");
        assertRegistered(Registries.BLOCK_ENTITY_TYPE, "crackers_post");
        assertRegistered(Registries.MOB_EFFECT, "lashed");
        assertRegistered(Registries.SOUND_EVENT, "whip_crack");
        assertRegistered(Registries.MENU, "crackers_post");
        assertRegistered(Registries.DATA_COMPONENT_TYPE, "cracker_type", "whip_mode");
        assertRegistered(NeoForgeRegistries.ATTACHMENT_TYPES, "pulled", "chain_pending", "chain_anchor");

        String tab = Game.run("tab");
        assertEquals("Whips (whipmod:whip_tab)", tab.lines().filter(line -> line.contains("whip_tab")).findFirst().orElseThrow());
        assertEquals(COMMON_TAB, tabItems(tab));
    }

    @Test
    void ironsSpellbooksItemsAreListedInTheirPlacesOnlyWhenThatModIsLoaded() {
        Game.start("--mod", "irons_spellbooks");
        List<String> expected = new java.util.ArrayList<>(COMMON_TAB);
        // Insertions run in order, so index 7 counts the strong_thong already added at 3, placing
        // pythril_whip_tip right after diamond_whip_tip; pythril_whip goes last.
        expected.add(3, "strong_thong");
        expected.add(7, "pythril_whip_tip");
        expected.add("pythril_whip");
        assertEquals(expected, tabItems(Game.run("tab")));
    }
}
