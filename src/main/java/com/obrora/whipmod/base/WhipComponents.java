/*
 * Registers two string-valued item data components, cracker_type and whip_mode, under the whipmod
 * namespace; register must be called with the mod event bus before either holder is resolved. Both
 * are persistent with Codec.STRING, so their values are saved with the item stack.
 */
package com.obrora.whipmod.base;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WhipComponents  {

    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "whipmod");

    /**
     * Values are free-form strings; nothing here restricts them to a fixed set.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> CRACKER_TYPE =
            COMPONENTS.register(
                    "cracker_type",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build()
            );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> WHIP_MODE =
            COMPONENTS.register(
                    "whip_mode",
                    () -> DataComponentType.<String>builder()
                            .persistent(Codec.STRING)
                            .build()
            );

    public static void register(IEventBus eventBus) {
        COMPONENTS.register(eventBus);
    }
}
