// Host stand-in.
package net.minecraft.world.entity.npc;

/**
 * Holds no villager type, unlike the game's VillagerData.
 */
public record VillagerData(VillagerProfession getProfession, int getLevel) {
    public VillagerData setLevel(int level) { return new VillagerData(getProfession, level); }
}
