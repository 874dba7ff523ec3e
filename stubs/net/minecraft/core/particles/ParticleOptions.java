// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
