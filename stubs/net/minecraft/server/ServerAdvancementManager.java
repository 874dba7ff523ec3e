// Host stand-in.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    /**
     * Loads every advancement when constructed, where Minecraft's manager fills in on data-pack
     * reload.
     */
    public ServerAdvancementManager() {
        ModLoader.json("data", "advancement").forEach((id, json) -> {
            JsonObject display = json.getAsJsonObject("display");
            JsonElement title = display == null ? null : display.get("title");
            String name = title == null ? id.toString() : title.isJsonPrimitive() ? title.getAsString() : ModLoader.translate(title.getAsJsonObject().get("translate").getAsString());
            advancements.put(id, new AdvancementHolder(id, json.getAsJsonObject("criteria").keySet(), name));
        });
    }

    public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }
}
