// Host stand-in.
package net.minecraft.world.level.material;

public class MapColor {
    /**
     * Carries no colour, unlike Minecraft's WOOD.
     */
    public static final MapColor WOOD = new MapColor();
}
