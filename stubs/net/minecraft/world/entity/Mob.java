// Host stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public Mob(Level level, String kind, float width, float height, float health) { super(level, kind, width, height, health); }

    @Override
    protected Entity makeClientCopy(Level clientLevel) {
        return new Mob(clientLevel, kind, getBbWidth(), getBbHeight(), getHealth());
    }
}
