// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession getProfession, int getLevel) {
    public VillagerData setLevel(int level) {
        return new VillagerData(getProfession, level);
    }
}
