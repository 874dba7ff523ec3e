// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
