// Host stand-in.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<ItemParticleOption> ITEM = new ParticleType<>("minecraft:item");

    public record ParticleType<T extends ParticleOptions>(String id) {
    }
}
