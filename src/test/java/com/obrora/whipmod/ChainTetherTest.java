/*
 * Tests the chain tether through typed commands. The player crouches with four chains and uses
 * zombie #1, spawned at 0 64 5, then uses a solid block to anchor it. Each test checks the printed
 * messages and sounds, the chains left in hand, and the anchor or pending data. These checks cover
 * the server entities and, through clientCopy, the client copies of them.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrora.whipmod.base.ChainTetherEvents;
import com.obrora.whipmod.base.WhipItems;
import com.obrora.whipmod.base.WhipMod;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ChainTetherTest {
    @BeforeEach
    void chainAndZombie() {
        Game.start();
        Game.run("give minecraft:chain 4", "spawn zombie 0 64 5", "crouch on");
    }

    /**
     * orElseThrow makes this helper fail the test when the mob has no anchor attachment, so
     * calling it also asserts that one was created.
     */
    private static ChainTetherEvents.ChainAnchorData anchor(Entity mob) {
        return mob.getExistingData(WhipMod.CHAIN_ANCHOR.get()).orElseThrow();
    }

    /**
     * Fails the test if the player has no pending attachment; otherwise reports whether a mob is
     * currently selected for chaining.
     */
    private static boolean selected(Entity player) {
        return player.getExistingData(WhipMod.CHAIN_PENDING.get()).orElseThrow().hasTarget();
    }

    @Test
    void chainAnchorsTheMobWhichTheTickHoldsNearTheBlock() {
        String out = Game.run("use #1", "use 3 63 0");
        assertTrue(out.contains("Mob selected. Right-click a solid block.") && out.contains("Mob chained.") && out.contains("block.chain.place"));
        // One chain is spent on the anchor: four given, three left.
        assertEquals(3, Game.hand().getCount());
        assertTrue(anchor(Game.clientCopy(Game.mob(1))).isActive() && !selected(Game.clientCopy(Main.player)));
        // Moving the mob to z 9 stretches it past the tether; within four ticks the tick must pull
        // it back under z 8.5 and show chain particles.
        Game.run("tp #1 0 64 9");
        assertTrue(Game.run("tick 4").contains("[particle] minecraft:item minecraft:chain"));
        assertTrue(Game.mob(1).getZ() < 8.5);
        assertTrue(Game.run("use #1").contains("Use Chain Clippers to remove it."));
        Game.run("save");
        assertEquals(new BlockPos(3, 63, 0), anchor(Game.mob(1)).getAnchorPos());
    }

    @Test
    void releasedWithRefundWhenTheBlockGoesOrTheMobChangesDimension() {
        // Removing the anchor block releases the mob on the next tick and refunds the chain,
        // restoring the count to four.
        Game.run("use #1", "use 3 63 0", "setblock 3 63 0 minecraft:air");
        assertTrue(Game.run("tick").contains("block.chain.break"));
        assertFalse(anchor(Game.mob(1)).isActive() || anchor(Game.clientCopy(Game.mob(1))).isActive());
        assertEquals(4, Game.hand().getCount());
        // A second anchor takes a chain again, and moving both into the nether releases it with a
        // refund, so the count returns to four.
        Game.run("use #1", "use 4 63 0", "tp me 0 64 0 the_nether", "tp #1 0 64 3 the_nether", "tick");
        assertFalse(anchor(Game.mob(1)).isActive());
        assertEquals(4, Game.hand().getCount());
    }

    @Test
    void onlyTheOwnersClippersRemoveIt() {
        // Player #2 gets clippers and crouches, and the interact event is posted directly for it;
        // because it did not make the chain, the anchor stays active.
        Game.run("use #1", "use 3 63 0", "spawn player 1 64 0");
        Player other = (Player) Game.mob(2);
        other.getInventory().add(new ItemStack(WhipItems.CHAIN_CLIPPERS.get()));
        other.crouching = true;
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(other, InteractionHand.MAIN_HAND, Game.mob(1)));
        assertTrue(anchor(Game.mob(1)).isActive());
        // The owner's clippers in slot 1 lose one point of durability, and the refund brings the
        // chains in slot 0 back to four.
        String out = Game.run("give whipmod:chain_clippers", "select 1", "use #1");
        assertTrue(out.contains("Chain removed.") && out.contains("block.chain.break"));
        assertEquals(1, Game.hand().getDamageValue());
        assertEquals(4, Main.player.getInventory().items[0].getCount());
    }

    @Test
    void selectionRules() {
        // A zombie at z 9 is too far to select; after moving it back to z 5, a block at x 7 is too
        // far to anchor to.
        assertTrue(Game.run("tp #1 0 64 9", "use #1").contains("Get closer to the mob first."));
        assertTrue(Game.run("tp #1 0 64 5", "use #1", "use 7 63 0").contains("Get closer to the block."));
        // Short grass is not accepted as an anchor, so the mob stays selected and gets no anchor
        // attachment at all.
        Game.run("setblock 3 64 0 minecraft:short_grass", "use 3 64 0");
        assertTrue(selected(Main.player) && Game.mob(1).getExistingData(WhipMod.CHAIN_ANCHOR.get()).isEmpty());
        assertTrue(Game.run("tp #1 0 64 20", "use 3 63 0").contains("The mob wandered too far away."));
        assertFalse(selected(Game.clientCopy(Main.player)));
        // Switching the hotbar to slot 1 clears the selection on the next tick.
        Game.run("tp #1 0 64 5", "use #1", "select 1", "tick");
        assertFalse(selected(Main.player));
        Game.run("select 0", "use #1");
        // Killing the selected zombie with 20 magic damage also clears the selection after a tick.
        Game.mob(1).hurt(Game.mob(1).damageSources().magic(), 20.0F);
        Game.run("tick");
        assertFalse(selected(Game.clientCopy(Main.player)));
        // Creative mode still lets a second zombie be anchored.
        Game.run("creative on", "spawn zombie 0 64 4", "use #2", "use 3 63 0");
        assertTrue(anchor(Game.mob(2)).isActive());
        assertEquals(2, Game.hand().getCount());
    }
}
