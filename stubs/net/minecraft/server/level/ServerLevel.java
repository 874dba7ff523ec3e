// Host stand-in.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    public final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, server.features, new HashMap<>(), new HashMap<>());
        this.server = server;
    }

    /**
     * Only prints and returns count in this stub, while Minecraft sends to nearby players and
     * returns how many received it.
     */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        System.out.println("[particle] " + type + " " + format(x, y, z));
        return count;
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.level() != this) continue;
            entity.tick();
            NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        entities.removeIf(entity -> !entity.isAlive() && !(entity instanceof Player));
    }
}
