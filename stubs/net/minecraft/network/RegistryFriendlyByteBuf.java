// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
