// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType WOOD = new SoundType();
}
