/*
 * Spawns villager #1 with a profession, hits it once bare-handed, waits 10 ticks and hits it again
 * with a whip. A whip hit on a villager with a profession sets its level and xp by whip tier and
 * rerolls its offers at two per level. Against a netherite whip, the tests also check cooldown,
 * wear and advancements. A villager with no profession just takes the damage.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class VillagerTest {
    private static Villager villager(String whip, String profession) {
        Game.run("spawn villager 0 64 2 " + profession, "attack #1", "tick 10", "give whipmod:" + whip, "attack #1");
        return (Villager) Game.mob(1);
    }

    private static boolean awarded(String path) {
        return Main.player.getAdvancements().isDone(Main.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("whipmod", path)));
    }

    @Test
    void netheriteWhipRerollsToMasterAndAwardsBothAdvancements() {
        Game.start();
        Villager villager = villager("netherite_whip", "farmer");
        // Level 5 with 250 xp and 10 offers; 19 health is 20 minus the bare-handed first hit, as
        // the whip hit dealt none.
        assertEquals(5, villager.getVillagerData().getLevel());
        assertEquals(250, villager.getVillagerXp());
        assertEquals(10, villager.getOffers().size());
        assertEquals(19.0F, villager.getHealth());
        assertTrue(villager.getGossips().getGossipEntries().isEmpty() && villager.getBrain().getMemories().isEmpty());
        assertEquals(40, Main.player.getCooldowns().getRemaining(Game.hand().getItem()));
        assertEquals(2, Game.hand().getDamageValue());
        assertTrue(awarded("whip/market_manipulator") && awarded("whip/master_negotiator"));

        // While the whip cools down, the hit is cancelled: no reroll and no further wear.
        String again = Game.run("attack #1");
        assertTrue(again.contains("[attack] cancelled") && !again.contains("rerolled"));
        assertEquals(2, Game.hand().getDamageValue());
    }

    @Test
    void eachTierSetsItsLevelAndXp() {
        // Each row is whip, expected level, expected xp; the offer count is checked as two per
        // level.
        String[][] tiers = {{"iron_whip", "2", "10"}, {"diamond_whip", "3", "70"}, {"gold_whip", "1", "0"}};
        for (String[] tier : tiers) {
            Game.start();
            Villager villager = villager(tier[0], "farmer");
            assertEquals(Integer.parseInt(tier[1]), villager.getVillagerData().getLevel());
            assertEquals(Integer.parseInt(tier[2]), villager.getVillagerXp());
            assertEquals(2 * Integer.parseInt(tier[1]), villager.getOffers().size());
            assertFalse(awarded("whip/master_negotiator"));
        }
    }

    @Test
    void villagerWithoutProfessionTakesANormalHit() {
        Game.start();
        Villager villager = villager("iron_whip", "none");
        // Without a profession the whip hits normally: 20 minus 1 bare-handed minus 6 is 13.
        assertEquals(13.0F, villager.getHealth());
        assertTrue(villager.getOffers().isEmpty());
    }

    @Test
    void tradeRebalanceUsesTheExperimentalTable() {
        Game.start("--feature", "trade_rebalance");
        Villager villager = villager("iron_whip", "librarian");
        // An iron whip gives level 2, so 4 offers, all of which buy or sell a compass.
        assertEquals(4, villager.getOffers().size());
        assertTrue(villager.getOffers().stream().allMatch(offer -> offer.cost().is(Items.COMPASS) || offer.result().is(Items.COMPASS)));
    }
}
