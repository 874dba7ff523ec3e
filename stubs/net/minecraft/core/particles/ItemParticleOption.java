// Host stand-in.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleTypes.ParticleType<ItemParticleOption> type, ItemStack stack) implements ParticleOptions {
    @Override
    public String toString() { return type.id() + " " + stack.getItem(); }
}
