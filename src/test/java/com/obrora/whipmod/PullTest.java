/*
 * Zombie #1 is six blocks ahead and looked at, and the player uses an iron whip on it. The tests
 * check its velocity, the pulled flag, the crack sound, whip wear and the cooldown. Further cases
 * cover range, a blocking wall, push mode, and clearing the flag on landing.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrora.whipmod.base.WhipComponents;
import com.obrora.whipmod.base.WhipMod;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PullTest {
    @BeforeEach
    void ironWhipAndZombie() {
        Game.start();
        Game.run("give whipmod:iron_whip", "spawn zombie 0 64 6", "look #1");
    }

    @Test
    void usePullsTheZombieTowardThePlayer() {
        String out = Game.run("use");
        Vec3 velocity = Game.mob(1).getDeltaMovement();
        // Negative z points from the zombie at z 6 back toward the player.
        assertEquals(-1.35, velocity.z, 0.01);
        assertTrue(velocity.y > 0 && velocity.y < 0.1);
        assertTrue(Game.mob(1).getData(WhipMod.PULLED_TAG));
        assertTrue(out.contains("[sound] whipmod:whip_crack 0.0 64.0 0.0"));
        assertEquals(1, Game.hand().getDamageValue());
        // The 30-tick cooldown is the one the next test waits out.
        assertEquals(30, Main.player.getCooldowns().getRemaining(Game.hand().getItem()));
    }

    @Test
    void cooldownBlocksASecondPullUntilItEnds() {
        // The second use comes one tick into the cooldown, so it does nothing and durability stays
        // at 1.
        Game.run("use", "tick", "use");
        assertEquals(1, Game.hand().getDamageValue());
        // 1 + 29 = 30 ticks ends the cooldown, so this use wears the whip again.
        Game.run("tick 29", "use #1");
        assertEquals(2, Game.hand().getDamageValue());
    }

    @Test
    void outOfRangeOrBehindAWallNothingHappens() {
        // At z 10 the zombie is beyond iron range; back at z 6, stone at 0 65 3 stands in the line
        // of sight, so neither use moves it or wears the whip.
        Game.run("tp #1 0 64 10", "look #1", "use", "setblock 0 65 3 minecraft:stone", "tp #1 0 64 6", "look #1", "use");
        assertEquals(Vec3.ZERO.z, Game.mob(1).getDeltaMovement().z);
        assertEquals(0, Game.hand().getDamageValue());
    }

    @Test
    void pushModeSendsItAwayWithoutTheFlag() {
        Game.hand().set(WhipComponents.WHIP_MODE.get(), "push");
        Game.run("use");
        // Push mode throws the zombie along positive z, away from the player.
        assertTrue(Game.mob(1).getDeltaMovement().z > 1.3);
        assertFalse(Game.mob(1).getData(WhipMod.PULLED_TAG));
    }

    @Test
    void theFlagClearsWhenTheMobLands() {
        Game.run("use", "tick");
        LivingEntity zombie = Game.mob(1);
        assertTrue(zombie.getData(WhipMod.PULLED_TAG));
        while (!zombie.onGround()) Game.run("tick");
        assertFalse(zombie.getData(WhipMod.PULLED_TAG));
    }
}
