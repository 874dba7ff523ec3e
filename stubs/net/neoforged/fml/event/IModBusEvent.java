// Host stand-in (Minecraft/NeoForge), not the real code.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
