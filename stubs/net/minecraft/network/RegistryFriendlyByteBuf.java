// Host stand-in.
package net.minecraft.network;

/**
 * Holds no registry access in this stub, unlike Minecraft's class.
 */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
