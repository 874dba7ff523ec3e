// Host stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps only a name; the game's profession also carries job-site, requested-item and work-sound
 * data.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession NONE = register("none");
    public static final VillagerProfession FARMER = register("farmer");
    public static final VillagerProfession LIBRARIAN = register("librarian");
    public static final VillagerProfession CLERIC = register("cleric");

    private static VillagerProfession register(String name) {
        return BuiltInRegistries.VILLAGER_PROFESSION.register(ResourceLocation.withDefaultNamespace(name), new VillagerProfession(name));
    }

    @Override
    public String toString() { return name; }
}
