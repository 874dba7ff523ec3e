// Host stand-in.
package net.minecraft.world.level.block;

public class SoundType {
    /**
     * Holds no sounds, unlike Minecraft's WOOD.
     */
    public static final SoundType WOOD = new SoundType();
}
