// Host stand-in (Minecraft/NeoForge), not the real code.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_R = 82;
}
