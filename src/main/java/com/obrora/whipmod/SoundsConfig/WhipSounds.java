/*
 * Registers the whip crack sound event under the whipmod namespace through a deferred register,
 * which takes effect once register is handed the mod event bus. The variable-range event lets
 * audible distance scale with the volume it is played at.
 */
package com.obrora.whipmod.SoundsConfig;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WhipSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(Registries.SOUND_EVENT, "whipmod");

    public static final DeferredHolder<SoundEvent, SoundEvent> WHIP_CRACK = SOUNDS.register("whip_crack",
            () -> SoundEvent.createVariableRangeEvent(
                    ResourceLocation.fromNamespaceAndPath("whipmod", "whip_crack")
            )
    );

    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
