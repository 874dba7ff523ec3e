/*
 * Binds a client key, R by default, that asks the server to toggle whip mode. The mapping is
 * registered during key-mapping registration. After that, each client tick drains its queued
 * presses, sending one toggle payload per press and showing a local action-bar note.
 */
package com.obrora.whipmod.base;

import com.obrora.whipmod.network.ToggleWhipModePayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = WhipMod.MODID, value = Dist.CLIENT)
public class WhipKeybinds {
    public static final KeyMapping TOGGLE_MODE = new KeyMapping(
        "key.whipmod.toggle_mode",
        InputConstants.KEY_R,
        "key.categories.whipmod"
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_MODE);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // consumeClick returns true once per queued press, so several presses within one tick each
        // send their own toggle.
        while (TOGGLE_MODE.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            // Returning here leaves any remaining queued presses for a later tick.
            if (mc.player == null) return;

            // Send a toggle request to the server
            PacketDistributor.sendToServer(new ToggleWhipModePayload());
            
            // Local feedback
            mc.player.displayClientMessage(Component.literal("Toggled Whip Mode"), true);
        }
    }
}
