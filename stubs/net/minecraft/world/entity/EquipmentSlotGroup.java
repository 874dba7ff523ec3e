// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND
}
