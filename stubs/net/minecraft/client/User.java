// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.client;

public record User(String getName) {
}
