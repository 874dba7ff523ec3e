// Host stand-in.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.ServerBound<CustomPacketPayload> entry =
            (PayloadRegistrar.ServerBound<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (entry == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        CustomPacketPayload received = entry.codec().decode(buf);
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        System.out.println("[network] " + payload.type().id() + " sent to the server");
        entry.handler().handle(received, new IPayloadContext() {
            @Override
            public Player player() { return server.player; }
            @Override
            public void enqueueWork(Runnable task) { server.execute(task); }
        });
    }
}
