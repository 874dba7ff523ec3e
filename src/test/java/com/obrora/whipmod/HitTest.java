/*
 * Zombie #1 is spawned two blocks ahead and looked at, then attacked with an iron whip. The tests
 * check health, the lashed effect's duration and amplifier, and wear on the whip. Further cases
 * cover a lash cracker, a critical lash after a pull, and a TNT cracker.
 */
package com.obrora.whipmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obrora.whipmod.base.WhipComponents;
import com.obrora.whipmod.effects.WhipEffects;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HitTest {
    @BeforeEach
    void ironWhipAndZombie() {
        Game.start();
        Game.run("give whipmod:iron_whip", "spawn zombie 0 64 2", "look #1");
    }

    /**
     * Returns null once the effect has expired, which the second test relies on.
     */
    private static MobEffectInstance lashed() {
        return Game.mob(1).getActiveEffectsMap().get(WhipEffects.LASHED);
    }

    @Test
    void hitDamagesLashesAndWearsTheWhip() {
        Game.run("attack #1");
        // A zombie starts at 20 health, so the hit dealt 6.
        assertEquals(14.0F, Game.mob(1).getHealth());
        assertEquals(40, lashed().getDuration());
        assertEquals(1, Game.hand().getDamageValue());
    }

    @Test
    void lashedHurtsOverTimeFasterWhenStrongerThenEnds() {
        Game.run("attack #1", "tick 40");
        // LashedEffect hurts at amplifier 0 only when the remaining duration is a multiple of 20.
        assertEquals(13.0F, Game.mob(1).getHealth());
        assertEquals(null, lashed());
        Game.hand().set(WhipComponents.CRACKER_TYPE.get(), "lash_cracker");
        Game.run("attack #1");
        assertEquals(100, lashed().getDuration());
        assertEquals(1, lashed().getAmplifier());
        // Amplifier 1 shifts the interval to 20 >> 1 = 10 ticks, so damage comes twice as often.
        Game.run("tick 20");
        assertEquals(6.0F, Game.mob(1).getHealth());
    }

    @Test
    void criticalLashOnlyWhilePulledAndAirborne() {
        // use pulls the zombie first, giving it the pulled flag the critical lash needs.
        Game.run("use");
        assertTrue(Game.run("attack #1").contains("[action bar] Critical Lash!"));
        // From 20 health the critical lash takes 9, against 6 for a plain hit.
        assertEquals(11.0F, Game.mob(1).getHealth());
        Game.run("tick 30", "use");
        while (!Game.mob(1).onGround() || Game.mob(1).getDeltaMovement().y > 0) Game.run("tick");
        assertFalse(Game.run("attack #1").contains("Critical Lash!"));
    }

    @Test
    void tntCrackerExplodesAtTheTargetAndHurtsWhatIsNear() {
        Game.hand().set(WhipComponents.CRACKER_TYPE.get(), "tnt_cracker");
        String out = Game.run("attack #1");
        assertTrue(out.contains("[explosion] 0.0 64.0 2.0 power 1.5, NONE"));
        // Entity 0 is within the blast too.
        assertTrue(Game.mob(0).getHealth() < 20.0F);
    }
}
