/*
 * Defines an empty client-to-server packet that flips a held whip between push and pull mode. On
 * the server, the handler checks the main-hand item and acts only on a whip fitted with the
 * reverse cracker. It then writes the new mode into the stack's whip mode component and shows the
 * result to the player.
 */
package com.obrora.whipmod.network;

import com.obrora.whipmod.base.WhipComponents;
import com.obrora.whipmod.base.WhipItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleWhipModePayload() implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ToggleWhipModePayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("whipmod", "toggle_mode")
            );

    /**
     * The payload has no fields, so the unit codec writes no bytes and always decodes to the same
     * empty instance.
     */
    public static final StreamCodec<FriendlyByteBuf, ToggleWhipModePayload> STREAM_CODEC =
            StreamCodec.unit(new ToggleWhipModePayload());

    @Override
    public CustomPacketPayload.Type<?> type() {
        return TYPE;
    }

    public static void handle(ToggleWhipModePayload msg, IPayloadContext ctx) {
        // The work is queued onto the main thread, where item stacks may be changed.
        ctx.enqueueWork(() -> {
            // The cast holds because WhipNetwork registers this payload only in the
            // client-to-server direction.
            ServerPlayer player = (ServerPlayer) ctx.player();
            ItemStack stack = player.getMainHandItem();

            if (!(stack.getItem() instanceof WhipItem)) return;

            // Only the reverse cracker can toggle modes
            String cracker = stack.get(WhipComponents.CRACKER_TYPE.get());
            if (!"reverse_cracker".equals(cracker)) return;

            String mode = stack.get(WhipComponents.WHIP_MODE.get());
            // A whip without a stored mode counts as pull, so its first toggle sets push.
            if (mode == null) mode = "pull";

            // Toggle push/pull
            String newMode = mode.equals("push") ? "pull" : "push";

            stack.set(WhipComponents.WHIP_MODE.get(), newMode);

            // Passing true sends the text to the action bar rather than to chat, for example "Whip
            // Mode: PULL".
            player.displayClientMessage(
                    Component.literal("Whip Mode: " + newMode.toUpperCase()),
                    true
            );
        });
    }
}
