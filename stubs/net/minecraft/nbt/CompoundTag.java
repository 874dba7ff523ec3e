// Host stand-in.
package net.minecraft.nbt;

import java.util.TreeMap;
import java.util.UUID;

public class CompoundTag {
    private final TreeMap<String, Object> values = new TreeMap<>();

    public void putUUID(String key, UUID value) { values.put(key, value); }
    /**
     * A missing key gives null in this stub, where Minecraft's CompoundTag throws.
     */
    public UUID getUUID(String key) { return (UUID) values.get(key); }
    public void putString(String key, String value) { values.put(key, value); }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public void putInt(String key, int value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
    public boolean contains(String key) { return values.containsKey(key); }
    @Override
    public String toString() { return values.toString(); }
}
