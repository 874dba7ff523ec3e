// Host stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) {
        super(serverLevel.dimension(), true, serverLevel.enabledFeatures(), serverLevel.blocksView(), serverLevel.blockEntitiesView());
    }

    public Iterable<Entity> entitiesForRendering() { return entities; }
}
