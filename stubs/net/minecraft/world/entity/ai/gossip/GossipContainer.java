// Host stand-in.
package net.minecraft.world.entity.ai.gossip;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class GossipContainer {
    private final Map<UUID, Integer> gossips = new LinkedHashMap<>();

    /**
     * Takes no gossip type, unlike Minecraft's.
     */
    public void add(UUID target, int value) { gossips.merge(target, value, Integer::sum); }
    public Map<UUID, Integer> getGossipEntries() { return gossips; }
}
