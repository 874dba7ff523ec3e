// Host stand-in.
package net.minecraft.world.entity.ai.memory;

public record MemoryModuleType<U>(String name) {
    public static final MemoryModuleType<Object> HURT_BY = new MemoryModuleType<>("hurt_by");
    public static final MemoryModuleType<Object> HURT_BY_ENTITY = new MemoryModuleType<>("hurt_by_entity");
    public static final MemoryModuleType<Object> NEAREST_HOSTILE = new MemoryModuleType<>("nearest_hostile");

    @Override
    public String toString() { return name; }
}
