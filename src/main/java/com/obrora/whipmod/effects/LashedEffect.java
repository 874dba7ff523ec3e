package com.obrora.whipmod.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Harmful effect from a whip hit. It hurts the entity every 20 ticks at amplifier 0, and twice as
 * often for each amplifier level above that.
 */
public class LashedEffect extends MobEffect {
    private static final int BASE_INTERVAL_TICKS = 20;
    private static final float DAMAGE_PER_TICK = 1.0F;

    public LashedEffect() {
        super(MobEffectCategory.HARMFUL, 0x8B1A1A);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        entity.hurt(entity.damageSources().magic(), DAMAGE_PER_TICK);
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        int interval = BASE_INTERVAL_TICKS >> amplifier;
        return interval <= 0 || duration % interval == 0;
    }
}
