/*
 * Implements the whip weapon as a sword subclass whose damage, attack speed, reach, pull range and
 * pull strength all come from its tier. Right-clicking pulls or pushes the living entity the
 * player is aiming at, or the one clicked directly. A pull sets the target's PULLED_TAG, which
 * hurtEnemy consumes for bonus damage and WhipEvents clears on landing. Hitting a villager that
 * has a profession is redirected by WhipEvents to doVillagerReroll, which replaces its trades and
 * may change its level. Pulling and rerolling share the item's cooldown, and both use durability.
 */
package com.obrora.whipmod.base;

import com.obrora.whipmod.SoundsConfig.WhipSounds;
import com.obrora.whipmod.SoundsConfig.WhipTier;
import com.obrora.whipmod.effects.WhipEffects;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;

public class WhipItem extends SwordItem {
    private static final int OFFERS_PER_LEVEL = 2;
    private static final double EQUIPPED_REACH_BONUS = 3.0;
    private static final ResourceLocation ENTITY_REACH_MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("whipmod", "whip_entity_reach");

    private final WhipTier tier;

    public WhipItem(WhipTier tier, Properties props) {
        super(tier,
            props.durability(tier.getUses()).attributes(createWhipAttributes(tier))
        );
        this.tier = tier;
    }

    private static ItemAttributeModifiers createWhipAttributes(WhipTier tier) {
        // The player's base attack damage of 1 is already counted, so a tier bonus of 6 gives a +5
        // modifier and 6 total damage; the modifier is clamped at 0 for bonuses below 1.
        float extraAttackDamage = tier.getAttackDamageBonus() - 1.0F;
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(
                        BASE_ATTACK_DAMAGE_ID,
                        Math.max(0.0F, extraAttackDamage),
                        AttributeModifier.Operation.ADD_VALUE
                    ),
                    EquipmentSlotGroup.MAINHAND
                )
                .add(Attributes.ATTACK_SPEED,
                    new AttributeModifier(
                        BASE_ATTACK_SPEED_ID,
                        -2.4F,
                        AttributeModifier.Operation.ADD_VALUE
                    ),
                    EquipmentSlotGroup.MAINHAND
                )
                .add(Attributes.ENTITY_INTERACTION_RANGE,
                    new AttributeModifier(
                        ENTITY_REACH_MODIFIER_ID,
                        EQUIPPED_REACH_BONUS,
                        AttributeModifier.Operation.ADD_VALUE
                    ),
                    EquipmentSlotGroup.MAINHAND
                )
                .build();
    }

    private double getPullRange() {
        // The switch has no default, so adding a WhipTier constant stops this from compiling until
        // a range is given; the same holds for getPullStrength.
        return switch (tier) {
            case IRON -> 8;
            case GOLD -> 10;
            case DIAMOND -> 14;
            case NETHERITE -> 20;
            case PYTHRIL -> 24;
        };
    }

    private double getPullStrength() {
        // Length of the velocity vector a pull or push applies, in blocks per tick.
        return switch (tier) {
            case IRON -> 1.35;
            case GOLD -> 1.50;
            case DIAMOND -> 1.70;
            case NETHERITE -> 1.90;
            case PYTHRIL -> 2.20;
        };
    }

    /**
     * GOLD matches none of the three level checks, so a gold whip rerolls trades at the villager's
     * current level.
     */
    private boolean upgradesVillagerToMaster() {
        return tier == WhipTier.NETHERITE || tier == WhipTier.PYTHRIL;
    }

    private boolean upgradesVillagerToApprentice() {
        return tier == WhipTier.IRON;
    }

    private boolean upgradesVillagerToJourneyMan() {
            return tier == WhipTier.DIAMOND;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        tooltipComponents.add(Component.literal("Damage: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal((int)tier.getAttackDamageBonus() + " ❤")
                .withStyle(ChatFormatting.RED))
        );
        tooltipComponents.add(Component.literal("Pull Range: ")
                .withStyle(ChatFormatting.GRAY)
                .append(Component.literal((int)getPullRange() + " blocks")
                .withStyle(ChatFormatting.AQUA))
        );
        
        if (upgradesVillagerToMaster()) {
            tooltipComponents.add(Component.literal("Hit Villager → Reroll to Master Level").withStyle(ChatFormatting.GOLD));
        } else if (upgradesVillagerToJourneyMan()) {
            tooltipComponents.add(Component.literal("Hit Villager → Reroll to Journeyman Level").withStyle(ChatFormatting.AQUA));
        } else if (upgradesVillagerToApprentice()) {
            tooltipComponents.add(Component.literal("Hit Villager → Reroll to Apprentice Level").withStyle(ChatFormatting.GREEN));
        } else {
            tooltipComponents.add(Component.literal("Hit Villager → Reroll trades").withStyle(ChatFormatting.GREEN));
        }
        if (ModList.get().isLoaded(WhipMod.IRONS_SPELLBOOKS_MODID)) {
        tooltipComponents.add(Component.literal("Can be imbued with spells at the Arcane Anvil").withStyle(ChatFormatting.DARK_PURPLE));
        }

            // A null cracker type means the whip has no cracker fitted, shown as an empty 0/1
            // slot.
            String crackerType = stack.get(WhipComponents.CRACKER_TYPE.get());
            
            if (crackerType == null) {
            tooltipComponents.add(Component.literal("Cracker: ")
            .withStyle(ChatFormatting.GRAY)
            .append(Component.literal("0/1").withStyle(ChatFormatting.DARK_GRAY)));
        } else {
            tooltipComponents.add(Component.literal("Cracker: ")
            .withStyle(ChatFormatting.GRAY)
            .append(Component.literal("1/1").withStyle(ChatFormatting.GREEN)));
            
            // Any other non-null type still counts as a filled 1/1 slot but adds no description
            // line.
            switch (crackerType) {
            case "tnt_cracker" -> 
                    tooltipComponents.add(Component.literal("  TNT Cracker").withStyle(ChatFormatting.GOLD)
                    .append(Component.literal(" - Small explosion on hit").withStyle(ChatFormatting.GRAY)));
            case "lash_cracker" -> 
                    tooltipComponents.add(Component.literal("  Lash Cracker").withStyle(ChatFormatting.DARK_RED)
                    .append(Component.literal(" - Extended Lashed effect").withStyle(ChatFormatting.GRAY)));
            case "reverse_cracker" -> 
                    tooltipComponents.add(Component.literal("  Reverse Cracker").withStyle(ChatFormatting.AQUA)
                    .append(Component.literal(" - Pushes enemies away").withStyle(ChatFormatting.GRAY)));
            }

            if ("reverse_cracker".equals(crackerType)) {
                tooltipComponents.add(Component.literal("Press R to toggle Pull/Push Mode").withStyle(ChatFormatting.YELLOW));
            }
        }
    }

    public void doVillagerReroll(Villager villager, Player player, ItemStack stack) {
        // Trades, villager data and advancements change only on the server.
        if (!(villager.level() instanceof ServerLevel)) return;

        int targetLevel;
        if (upgradesVillagerToMaster()) {
            targetLevel = 5;
        } else if (upgradesVillagerToJourneyMan()) {
            targetLevel = 3;
        } else if (upgradesVillagerToApprentice()) {
            targetLevel = 2;
        } else {
            // Keeping the current level means only the offers are replaced. The fixed targets can
            // also lower a villager: an iron whip sets a level 5 villager to 2.
            targetLevel = villager.getVillagerData().getLevel();
        }

        villager.setVillagerData(villager.getVillagerData().setLevel(targetLevel));
        // Offers are rebuilt from scratch, so any trade the villager had before is gone.
        villager.setOffers(createRerolledOffers(villager, targetLevel));
        
        if (upgradesVillagerToMaster()) {
            // Gold whips skip all three branches and keep the villager's existing experience.
            villager.setVillagerXp(250);
        } else if (upgradesVillagerToApprentice()) {
            villager.setVillagerXp(10);
        } else if (upgradesVillagerToJourneyMan()) {
            villager.setVillagerXp(70);
        }

        clearVillagerAnger(villager);
        // Plays the hurt effect for nearby clients without dealing any damage.
        villager.level().broadcastDamageEvent(villager, player.damageSources().playerAttack(player));
        playWhipSound(player);
        // 40 ticks is two seconds at the normal tick rate.
        player.getCooldowns().addCooldown(stack.getItem(), 40);
        
        if (upgradesVillagerToMaster()) {
                player.displayClientMessage(Component.literal("Trades rerolled to Master level!").withStyle(ChatFormatting.GOLD), true);
        } else if (upgradesVillagerToApprentice()) {
            player.displayClientMessage(Component.literal("Trades rerolled to Apprentice level!").withStyle(ChatFormatting.GREEN), true);
        } else if (upgradesVillagerToJourneyMan()) {
            player.displayClientMessage(Component.literal("Trades rerolled to JourneyMan level!").withStyle(ChatFormatting.AQUA), true);
        } else {
            player.displayClientMessage(Component.literal("Trades rerolled!").withStyle(ChatFormatting.AQUA), true);
        }
        
        stack.hurtAndBreak(2, player, LivingEntity.getSlotForHand(InteractionHand.MAIN_HAND));
        
        awardAdvancement(player, "whip/market_manipulator", "rerolled_trades");
        
        if (upgradesVillagerToMaster()) {
             awardAdvancement(player, "whip/master_negotiator", "master_reroll");
        }
    }

    private static void awardAdvancement(Player player, String advancementPath, String criterion) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        // An advancement that is not loaded is skipped without error.
        AdvancementHolder advancement = serverPlayer.server.getAdvancements().get(ResourceLocation.fromNamespaceAndPath("whipmod", advancementPath));
        if (advancement != null) {
            serverPlayer.getAdvancements().award(advancement, criterion);
        }
    }

    /**
     * Builds up to OFFERS_PER_LEVEL offers for each level from 1 up to targetLevel, so a master
     * reroll yields at most 10. A profession with no trade table gives an empty offer list.
     */
    private MerchantOffers createRerolledOffers(Villager villager, int targetLevel) {
        MerchantOffers offers = new MerchantOffers();
        Int2ObjectMap<VillagerTrades.ItemListing[]> tradesByLevel = getTradesByLevel(villager);

        if (tradesByLevel == null || tradesByLevel.isEmpty()) {
            return offers;
        }

        for (int level = 1; level <= targetLevel; level++) {
            // A level missing from the table gives null here, which addRandomOffers treats as
            // nothing to add.
            addRandomOffers(villager, offers, tradesByLevel.get(level));
        }

        return offers;
    }

    private Int2ObjectMap<VillagerTrades.ItemListing[]> getTradesByLevel(Villager villager) {
        VillagerData villagerData = villager.getVillagerData();

        // Uses the experimental trade table when the rebalance feature flag is on and that table
        // covers the profession, and the standard table otherwise.
        if (villager.level().enabledFeatures().contains(FeatureFlags.TRADE_REBALANCE)) {
            Int2ObjectMap<VillagerTrades.ItemListing[]> experimentalTrades =
                    VillagerTrades.EXPERIMENTAL_TRADES.get(villagerData.getProfession());

            if (experimentalTrades != null) {
                return experimentalTrades;
            }
        }

        return VillagerTrades.TRADES.get(villagerData.getProfession());
    }

    private void addRandomOffers(Villager villager, MerchantOffers offers, VillagerTrades.ItemListing[] listings) {
        if (listings == null || listings.length == 0) {
            return;
        }

        // The shuffle works on a copy, so the shared trade table keeps its order.
        List<VillagerTrades.ItemListing> pool = new ArrayList<>(List.of(listings));
        Collections.shuffle(pool);

        int added = 0;
        // A listing that yields a null offer is dropped without counting, so the loop keeps
        // drawing until two offers are made or the pool runs out.
        while (added < OFFERS_PER_LEVEL && !pool.isEmpty()) {
            MerchantOffer offer = pool.removeFirst().getOffer(villager, villager.getRandom());

            if (offer != null) {
                offers.add(offer);
                added++;
            }
        }
    }

    private void clearVillagerAnger(Villager villager) {
        // Any exception while clearing gossip is ignored, so the brain memories below are still
        // erased.
        try {
            villager.getGossips().getGossipEntries().clear();
        } catch (Exception ignored) {}
        villager.getBrain().eraseMemory(MemoryModuleType.HURT_BY);
        villager.getBrain().eraseMemory(MemoryModuleType.HURT_BY_ENTITY);
        villager.getBrain().eraseMemory(MemoryModuleType.NEAREST_HOSTILE);
    }

    private void playWhipSound(LivingEntity source) {
        // Passing null as the player sends the sound to everyone nearby, including the player who
        // made it.
        source.level().playSound(null, source.getX(), source.getY(), source.getZ(), WhipSounds.WHIP_CRACK.get(), SoundSource.PLAYERS, 1.25F, 1.0F);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Returning false here skips the lash effect, cracker effects and the base durability use
        // for such villagers.
        if (target instanceof Villager villager && villager.getVillagerData().getProfession() != VillagerProfession.NONE) {
                return false;
        }

        boolean wasPulled = target.getData(WhipMod.PULLED_TAG);
        if (wasPulled && attacker instanceof Player player) {
            target.setData(WhipMod.PULLED_TAG, false);
            // Resetting invulnerability lets this second hurt land right after the normal hit; a
            // tier bonus of 8 adds 4 more damage. The flag is cleared first so the bonus applies
            // once per pull.
            target.invulnerableTime = 0;
            target.hurt(target.damageSources().playerAttack(player), tier.getAttackDamageBonus() * 0.5F);
            target.level().broadcastEntityEvent(target, (byte)2);
            player.displayClientMessage(Component.literal("Critical Lash!").withStyle(ChatFormatting.RED), true);
        }

        // Every hit that reaches this point applies Lashed at amplifier 0 for 40 ticks.
        target.addEffect(new MobEffectInstance(WhipEffects.LASHED, 40, 0));
        
        String crackerType = stack.get(WhipComponents.CRACKER_TYPE.get());
            if (crackerType != null) {
            switch (crackerType) {
                case "tnt_cracker" -> {
                    if (!target.level().isClientSide) {
                        // Power 1.5 with fire off and interaction NONE, so the blast hurts
                        // entities but leaves blocks intact. It runs on the server only.
                        target.level().explode(null, target.getX(), target.getY(), target.getZ(), 1.5f, false, Level.ExplosionInteraction.NONE);
                    }
                }
                case "lash_cracker" -> {
                    // A stronger and longer Lashed, 100 ticks at amplifier 1, on top of the base
                    // one. The reverse cracker has no case here because its effect comes from the
                    // push mode in pullTarget.
                    target.addEffect(new MobEffectInstance(WhipEffects.LASHED, 100, 1));
                }
            }
        }
        
        playWhipSound(attacker);
        return super.hurtEnemy(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // The ray test runs on both sides so the client can report success and swing, while only
        // the server moves the target.
        EntityHitResult hit = getPullHit(player);
        if (hit != null && hit.getEntity() instanceof LivingEntity target) {
            if (!level.isClientSide && pullTarget(stack, player, target, usedHand)) {
                player.swing(usedHand, true);
            }
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }
        // Passing when nothing is aimed at leaves the use free for other handling.
        return InteractionResultHolder.pass(stack);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // The client always reports success; the server decides whether anything actually happens.
        if (player.level().isClientSide) return InteractionResult.SUCCESS;
        return pullTarget(stack, player, target, hand) ? InteractionResult.SUCCESS : InteractionResult.PASS;
    }

    private EntityHitResult getPullHit(Player player) {
        Level level = player.level();
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // With an iron whip the ray reaches 8 blocks from the eyes.
        Vec3 fullEnd = start.add(look.scale(getPullRange()));
        BlockHitResult blockHit = level.clip(new ClipContext(start, fullEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // The ray is cut short at the first block collider, so entities behind a wall cannot be
        // pulled.
        Vec3 end = blockHit.getType() == HitResult.Type.MISS ? fullEnd : blockHit.getLocation();
        AABB searchBox = player.getBoundingBox().expandTowards(look.scale(getPullRange())).inflate(1.0);
        // The search box follows the full look vector, grown by 1 block, and each entity's box is
        // grown by 0.75 so near misses still count.
        return ProjectileUtil.getEntityHitResult(level, player, start, end, searchBox, this::canPullEntity, 0.75F);
    }

    private boolean canPullEntity(Entity entity) {
        return entity instanceof LivingEntity && entity.isAlive() && entity.isPickable() && !entity.isSpectator();
    }

    private boolean pullTarget(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (target == player || !target.isAlive()) return false;
        if (player.getCooldowns().isOnCooldown(stack.getItem())) return false;

        // Checked again here because interactLivingEntity reaches this method without the ray
        // test; distance is measured from the eyes to the centre of the target's hitbox.
        double distance = player.getEyePosition().distanceTo(target.getBoundingBox().getCenter());
        if (distance > getPullRange()) return false;

            String mode = stack.get(WhipComponents.WHIP_MODE.get());
            boolean isPush = "push".equals(mode);

            // Aiming a quarter block above the player's feet gives pulled targets a slight lift.
            Vec3 playerPos = player.position().add(0, 0.25, 0);
        Vec3 force;
        
            if (isPush) {
                force = target.position().subtract(playerPos).normalize().scale(getPullStrength());
                // A quarter of the target's old velocity is kept and the new force is added. A
                // diamond push on a target moving at 0.4 gives 0.1 plus 1.70 away from the player.
                target.setDeltaMovement(target.getDeltaMovement().scale(0.25).add(force));
            } else {
                force = playerPos.subtract(target.position()).normalize().scale(getPullStrength());
                target.setDeltaMovement(target.getDeltaMovement().scale(0.25).add(force));
            // Only pulls set the flag, so pushed targets never get the critical lash bonus.
            target.setData(WhipMod.PULLED_TAG, true);
            }
        
            // Makes the server send the new velocity to clients.
            target.hurtMarked = true;
        playWhipSound(player);
        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        // 30 ticks of cooldown, shared with villager rerolls.
        player.getCooldowns().addCooldown(stack.getItem(), 30);
        return true;
    }
}
