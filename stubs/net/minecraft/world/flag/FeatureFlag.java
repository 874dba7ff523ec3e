// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.flag;

public record FeatureFlag(String name) {
}
