// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND
}
