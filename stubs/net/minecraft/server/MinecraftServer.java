// Host stand-in.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final FeatureFlagSet features;
    public final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    public ServerPlayer player;
    private int nextEntityId;

    public MinecraftServer(FeatureFlagSet features) {
        this.features = features;
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public int nextEntityId() { return nextEntityId++; }
    /**
     * Always queues the task until runTasks runs it, while Minecraft's server runs it at once when
     * called on its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void runTasks() { while (!tasks.isEmpty()) tasks.poll().run(); }
}
