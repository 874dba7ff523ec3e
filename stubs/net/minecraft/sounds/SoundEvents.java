// Host stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent CHAIN_PLACE = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.chain.place"));
    public static final SoundEvent CHAIN_BREAK = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block.chain.break"));
}
