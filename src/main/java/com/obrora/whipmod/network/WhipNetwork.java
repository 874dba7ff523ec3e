/*
 * Registers the whip mode toggle payload under the whipmod network namespace when NeoForge fires
 * the payload registration event on the mod bus.
 */
package com.obrora.whipmod.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "whipmod", bus = EventBusSubscriber.Bus.MOD)
public class WhipNetwork {

    @SubscribeEvent
    public static void register(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar("whipmod");

        // The payload is server-bound only: the client sends it, and ToggleWhipModePayload.handle
        // runs on the server that receives it.
        registrar.playToServer(
                ToggleWhipModePayload.TYPE,
                ToggleWhipModePayload.STREAM_CODEC,
                (payload, ctx) -> ToggleWhipModePayload.handle(payload, ctx)
        );
    }
}
