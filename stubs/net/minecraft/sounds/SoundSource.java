// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS, BLOCKS
}
