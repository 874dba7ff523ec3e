// Host stand-in.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private int clickCount;

    /**
     * category is ignored and nothing is added to ALL, unlike Minecraft's constructor, which
     * stores both.
     */
    public KeyMapping(String name, int key, String category) {
        this.name = name;
        this.key = key;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public boolean press(String keyOrName) {
        boolean matches = keyOrName.equals(name) || keyOrName.length() == 1 && Character.toUpperCase(keyOrName.charAt(0)) == key;
        if (matches) clickCount++;
        return matches;
    }
}
