// Host stand-in.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.gossip.GossipContainer;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends Mob {
    private VillagerData villagerData;
    private MerchantOffers offers = new MerchantOffers();
    private int villagerXp;
    private final GossipContainer gossips = new GossipContainer();
    private final Brain brain = new Brain();
    private final RandomSource random = RandomSource.create();

    public Villager(Level level, VillagerProfession profession) {
        super(level, "villager", 0.6F, 1.95F, 20.0F);
        this.villagerData = new VillagerData(profession, 1);
    }

    @Override
    protected Entity makeClientCopy(Level clientLevel) { return new Villager(clientLevel, villagerData.getProfession()); }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (!super.hurt(source, amount)) return false;
        // Sets the hurt memories directly, where Minecraft's villager gets them from its brain's
        // sensors.
        brain.setMemory(MemoryModuleType.HURT_BY, source);
        if (source.getEntity() != null) brain.setMemory(MemoryModuleType.HURT_BY_ENTITY, source.getEntity());
        // Adds 25 at once with no gossip type, while Minecraft records minor negative gossip
        // through its reputation events.
        if (source.getEntity() instanceof Player player) gossips.add(player.getUUID(), 25);
        return true;
    }

    public VillagerData getVillagerData() { return villagerData; }
    public void setVillagerData(VillagerData villagerData) { this.villagerData = villagerData; }
    public MerchantOffers getOffers() { return offers; }
    public void setOffers(MerchantOffers offers) { this.offers = offers; }
    public int getVillagerXp() { return villagerXp; }
    public void setVillagerXp(int villagerXp) { this.villagerXp = villagerXp; }
    public GossipContainer getGossips() { return gossips; }
    public Brain getBrain() { return brain; }
    public RandomSource getRandom() { return random; }
}
