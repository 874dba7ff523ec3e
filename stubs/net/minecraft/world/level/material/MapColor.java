// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor WOOD = new MapColor();
}
