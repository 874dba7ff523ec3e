// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id) {
}
