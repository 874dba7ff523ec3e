// Host stand-in.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.advancements.AdvancementHolder;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, Set<String>> progress = new HashMap<>();
    private final String playerName;

    public PlayerAdvancements(String playerName) { this.playerName = playerName; }

    /**
     * Grants no rewards and always announces completion in this stub, while Minecraft grants
     * rewards and announces only when the display asks for it.
     */
    public boolean award(AdvancementHolder advancement, String criterion) {
        Set<String> done = progress.computeIfAbsent(advancement, a -> new HashSet<>());
        if (!advancement.criteria().contains(criterion) || !done.add(criterion)) return false;
        System.out.println("[advancement] " + advancement.id() + " criterion " + criterion);
        if (isDone(advancement)) System.out.println("[chat] " + playerName + " has made the advancement [" + advancement.title() + "]");
        return true;
    }

    public boolean isDone(AdvancementHolder advancement) {
        return progress.getOrDefault(advancement, Set.of()).containsAll(advancement.criteria());
    }
}
