// Host stand-in.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, RED, DARK_RED, GOLD, YELLOW, GREEN, AQUA, DARK_PURPLE
}
