/*
 * Registers the lashed mob effect as whipmod:lashed. register must be given the mod event bus
 * before the LASHED holder can be resolved.
 */
package com.obrora.whipmod.effects;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WhipEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "whipmod");

    public static final DeferredHolder<MobEffect, LashedEffect> LASHED =
            MOB_EFFECTS.register("lashed", LashedEffect::new);

    public static void register(IEventBus modBus) {
        MOB_EFFECTS.register(modBus);
    }
}
