// Host stand-in.
package net.minecraft.world.entity.ai;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain {
    private final Map<MemoryModuleType<?>, Object> memories = new LinkedHashMap<>();

    public <U> void setMemory(MemoryModuleType<U> type, U value) { memories.put(type, value); }
    public void eraseMemory(MemoryModuleType<?> type) { memories.remove(type); }
    public Map<MemoryModuleType<?>, Object> getMemories() { return memories; }
}
