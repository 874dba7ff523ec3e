/*
 * Lets a player chain a mob to a solid block in two clicks and keeps it tethered on the server
 * each tick. A crouching chain click on a mob stores its UUID in the player's ChainPendingData. A
 * chain click on a solid block then writes owner, dimension and position into the mob's
 * ChainAnchorData and spends one chain. onMobTick pulls an anchored mob back toward the block and
 * draws a particle trail; the anchor breaks when the block stops being solid, the mob changes
 * dimension, or the owner uses Chain Clippers. Every change these handlers make to either
 * attachment is followed by syncData.
 */
package com.obrora.whipmod.base;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "whipmod")
public class ChainTetherEvents {

    /**
     * NBT keys for both attachment classes below; ChainPendingData uses only the target key,
     * ChainAnchorData the other five, and a save lacking any of its keys loads as empty.
     */
    private static final String PENDING_TARGET_KEY = "Target";
    private static final String OWNER_KEY = "Owner";
    private static final String DIMENSION_KEY = "Dimension";
    private static final String X_KEY = "X";
    private static final String Y_KEY = "Y";
    private static final String Z_KEY = "Z";

    /**
     * Ranges are in blocks and are compared with squared distances, so SELECTION_RANGE 8 is tested
     * as 64 without a square root.
     */
    private static final double SELECTION_RANGE = 8.0D;
    private static final double PLACEMENT_RANGE = 6.0D;
    private static final double TETHER_RANGE = 2.5D;
    /**
     * Used as a bit mask in onMobTick, so it must remain a power of two; with 4 the trail appears
     * when tickCount is 0, 4, 8 and so on.
     */
    private static final int PARTICLE_INTERVAL_TICKS = 4;

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        // Only crouching clicks on a Mob are handled; anything else returns early and the
        // interaction proceeds normally.
        if (!player.isCrouching()) {
            return;
        }

        if (!(event.getTarget() instanceof Mob mob)) {
            return;
        }

        // The client never changes state; it only cancels with SUCCESS for clippers or chain so
        // its own interaction handling stops, while the server path below decides what happens.
        if (player.level().isClientSide) {
            if (stack.is(WhipItems.CHAIN_CLIPPERS.get()) || stack.is(Items.CHAIN)) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
            return;
        }

        // Clippers act only on an active anchor owned by this player; otherwise the event is left
        // uncancelled.
        if (stack.is(WhipItems.CHAIN_CLIPPERS.get())) {
            ChainAnchorData anchor = mob.getExistingData(WhipMod.CHAIN_ANCHOR.get()).orElse(null);
            if (anchor == null || !anchor.isActive() || !player.getUUID().equals(anchor.getOwnerId())) {
                return;
            }

            // Passing the player makes releaseAnchor hand the chain back to the clipper user
            // instead of looking up the owner.
            releaseAnchor(mob, anchor, player);
            damageClippers(player, event.getHand());
            playChainBreakSound(player.level(), mob.position());
            player.displayClientMessage(Component.literal("Chain removed."), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        if (!stack.is(Items.CHAIN)) {
            return;
        }

        // Selection needs the mob within 8 blocks; the click is still cancelled so nothing else
        // handles it.
        if (player.distanceToSqr(mob) > SELECTION_RANGE * SELECTION_RANGE) {
            player.displayClientMessage(Component.literal("Get closer to the mob first."), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // A mob holds at most one anchor; a second chain is refused until the first is clipped.
        ChainAnchorData anchor = mob.getExistingData(WhipMod.CHAIN_ANCHOR.get()).orElse(null);
        if (anchor != null && anchor.isActive()) {
            player.displayClientMessage(Component.literal("Use Chain Clippers to remove it."), true);
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        // getData creates the attachment when absent, and a new selection replaces any earlier
        // target; syncing lets the client's copy, read in onRightClickBlock, see the target.
        ChainPendingData pending = player.getData(WhipMod.CHAIN_PENDING.get());
        pending.setTargetId(mob.getUUID());
        player.syncData(WhipMod.CHAIN_PENDING.get());
        player.displayClientMessage(Component.literal("Mob selected. Right-click a solid block."), true);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!stack.is(Items.CHAIN)) {
            return;
        }

        // On the client the event is cancelled only when the synced selection has a target, so
        // chain clicks without a selection are left to normal handling.
        if (player.level().isClientSide) {
            ChainPendingData pending = player.getExistingData(WhipMod.CHAIN_PENDING.get()).orElse(null);
            if (pending != null && pending.hasTarget()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
            }
            return;
        }

        ChainPendingData pending = player.getExistingData(WhipMod.CHAIN_PENDING.get()).orElse(null);
        if (pending == null || !pending.hasTarget()) {
            return;
        }

        Level level = player.level();
        // Looking up by UUID in this ServerLevel finds only entities loaded in it, so a target
        // that unloaded or changed dimension drops the selection just like a dead one.
        Entity target = ((ServerLevel) level).getEntity(pending.getTargetId());
        if (!(target instanceof Mob mob) || !mob.isAlive()) {
            pending.clear();
            player.syncData(WhipMod.CHAIN_PENDING.get());
            return;
        }

        // Too far from the clicked block: the selection survives and the event is not cancelled,
        // so the player can retry closer.
        if (player.distanceToSqr(Vec3.atCenterOf(event.getPos())) > PLACEMENT_RANGE * PLACEMENT_RANGE) {
            player.displayClientMessage(Component.literal("Get closer to the block."), true);
            return;
        }

        // The mob's distance is checked again at placement time; beyond 8 blocks the selection is
        // discarded.
        if (player.distanceToSqr(mob) > SELECTION_RANGE * SELECTION_RANGE) {
            player.displayClientMessage(Component.literal("The mob wandered too far away."), true);
            pending.clear();
            player.syncData(WhipMod.CHAIN_PENDING.get());
            return;
        }

        // A block that is air or does not block motion cannot anchor; the selection stays and the
        // click is not cancelled.
        if (!isSolidAnchor(level, event.getPos())) {
            return;
        }

        // Anchor state lives on the mob and is created on demand; set records the player as owner
        // together with the current dimension and clicked position.
        ChainAnchorData anchor = mob.getData(WhipMod.CHAIN_ANCHOR.get());
        anchor.set(player.getUUID(), level.dimension().location(), event.getPos());
        mob.syncData(WhipMod.CHAIN_ANCHOR.get());

        pending.clear();
        player.syncData(WhipMod.CHAIN_PENDING.get());

        // One chain is spent from the hand that clicked, except for creative players.
        consumeChain(player, event.getHand());
        playChainPlaceSound(level, Vec3.atCenterOf(event.getPos()));
        player.displayClientMessage(Component.literal("Mob chained."), true);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) {
            return;
        }

        ChainPendingData pending = player.getExistingData(WhipMod.CHAIN_PENDING.get()).orElse(null);
        if (pending == null || !pending.hasTarget()) {
            return;
        }

        if (!isHoldingChain(player)) {
            pending.clear();
            player.syncData(WhipMod.CHAIN_PENDING.get());
            return;
        }

        Entity target = ((ServerLevel) player.level()).getEntity(pending.getTargetId());
        if (!(target instanceof Mob mob) || !mob.isAlive()) {
            pending.clear();
            player.syncData(WhipMod.CHAIN_PENDING.get());
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity().level().isClientSide) {
            return;
        }

        ChainPendingData pending = event.getEntity().getExistingData(WhipMod.CHAIN_PENDING.get()).orElse(null);
        if (pending != null) {
            pending.clear();
            event.getEntity().syncData(WhipMod.CHAIN_PENDING.get());
        }
    }

    @SubscribeEvent
    public static void onMobTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof Mob mob) || mob.level().isClientSide) {
            return;
        }

        ChainAnchorData anchor = mob.getExistingData(WhipMod.CHAIN_ANCHOR.get()).orElse(null);
        if (anchor == null || !anchor.isActive()) {
            return;
        }

        // A mob that has left the anchor's dimension breaks free; passing null sends the chain to
        // the owner if present in the mob's level.
        if (!anchor.getDimensionId().equals(mob.level().dimension().location())) {
            releaseAnchor(mob, anchor, null);
            playChainBreakSound(mob.level(), mob.position());
            return;
        }

        BlockPos pos = anchor.getAnchorPos();
        BlockState state = mob.level().getBlockState(pos);
        // The anchor also breaks as soon as its block stops being solid, for example when it is
        // mined or replaced with air.
        if (!isSolidAnchor(mob.level(), pos) || state.isAir()) {
            releaseAnchor(mob, anchor, null);
            playChainBreakSound(mob.level(), mob.position());
            return;
        }

        // The tether point is the center of the block above the anchor, e.g. anchor (10, 64, -3)
        // gives (10.5, 65.5, -2.5).
        Vec3 anchorPoint = Vec3.atCenterOf(pos.above());
        Vec3 delta = anchorPoint.subtract(mob.position());
        double distance = delta.length();
        if (distance > TETHER_RANGE) {
            // Pull strength grows 0.04 per block past the range from a 0.18 base and caps at 0.45;
            // at distance 5 it is 0.18 + 2.5 * 0.04 = 0.28, and the cap is reached from 9.25
            // blocks.
            Vec3 pull = delta.normalize().scale(Math.min(0.18D + (distance - TETHER_RANGE) * 0.04D, 0.45D));
            // Existing velocity is damped to 35 percent before the pull is added, so the mob
            // cannot keep walking away at full speed.
            mob.setDeltaMovement(mob.getDeltaMovement().scale(0.35D).add(pull));
            // Marks the velocity as changed so the server sends it to tracking clients.
            mob.hurtMarked = true;
        }

        if ((mob.tickCount & (PARTICLE_INTERVAL_TICKS - 1)) == 0) {
            spawnChainTrail((ServerLevel) mob.level(), mob, anchorPoint, mob.getBoundingBox().getYsize());
        }
    }

    private static boolean isHoldingChain(Player player) {
        return isChain(player.getMainHandItem()) || isChain(player.getOffhandItem());
    }

    private static boolean isChain(ItemStack stack) {
        return stack.is(Items.CHAIN);
    }

    /**
     * Placement and the per-tick check share this test, so a block that passes it at placement
     * keeps holding until it changes.
     */
    private static boolean isSolidAnchor(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return !state.isAir() && state.blocksMotion();
    }

    /**
     * Creative players keep the stack; otherwise an emptied stack is replaced with ItemStack.EMPTY
     * in that hand.
     */
    private static void consumeChain(Player player, InteractionHand hand) {
        if (player.getAbilities().instabuild) {
            return;
        }

        ItemStack stack = player.getItemInHand(hand);
        stack.shrink(1);
        if (stack.isEmpty()) {
            player.setItemInHand(hand, ItemStack.EMPTY);
        }
    }

    /**
     * Re-checks that the hand still holds clippers and skips creative players before wearing them
     * down by one durability point.
     */
    private static void damageClippers(Player player, InteractionHand hand) {
        if (player.getAbilities().instabuild) {
            return;
        }

        ItemStack stack = player.getItemInHand(hand);
        if (!stack.is(WhipItems.CHAIN_CLIPPERS.get())) {
            return;
        }

        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
    }

    /**
     * The owner ID is read before clear, because clear nulls it and the fallback branch needs it
     * to find the owner.
     */
    private static void releaseAnchor(Mob mob, ChainAnchorData anchor, @Nullable Player returnTo) {
        UUID ownerId = anchor.getOwnerId();
        anchor.clear();
        mob.syncData(WhipMod.CHAIN_ANCHOR.get());

        // With a player given, that player gets one chain, dropped near them if the inventory is
        // full, and the owner branch is skipped.
        if (returnTo != null && !returnTo.level().isClientSide && !returnTo.getAbilities().instabuild) {
            ItemStack chain = new ItemStack(Items.CHAIN);
            if (!returnTo.addItem(chain)) {
                returnTo.drop(chain, false);
            }
            return;
        }

        // Without one, the owner gets the chain only if online in the mob's own level and not in
        // creative; otherwise no chain is returned.
        if (ownerId != null && !mob.level().isClientSide && mob.level() instanceof ServerLevel serverLevel) {
            Player owner = serverLevel.getPlayerByUUID(ownerId);
            if (owner != null && !owner.getAbilities().instabuild) {
                ItemStack chain = new ItemStack(Items.CHAIN);
                if (!owner.addItem(chain)) {
                    owner.drop(chain, false);
                }
            }
        }
    }

    private static void playChainPlaceSound(Level level, Vec3 pos) {
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.CHAIN_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private static void playChainBreakSound(Level level, Vec3 pos) {
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.CHAIN_BREAK, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    private static void spawnChainTrail(ServerLevel level, Mob mob, Vec3 anchorPoint, double height) {
        // The trail starts above the mob's feet at 60 percent of its height, capped at one block,
        // e.g. 0.54 for a 0.9-tall mob and 1.0 for a 1.8-tall one.
        Vec3 start = mob.position().add(0.0D, Math.min(height * 0.6D, 1.0D), 0.0D);
        Vec3 delta = anchorPoint.subtract(start);
        // About two particles per block with at least three, e.g. a 4.2-block gap gives ceil(8.4)
        // = 9; points run from 1/steps to 1, so the last lands on the anchor point and none sits
        // at the start.
        int steps = Math.max(3, (int) Math.ceil(delta.length() * 2.0D));
        ItemParticleOption chainParticle = new ItemParticleOption(ParticleTypes.ITEM, Items.CHAIN.getDefaultInstance());
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.add(delta.scale((double) i / steps));
            level.sendParticles(chainParticle, point.x, point.y, point.z, 1, 0.02D, 0.02D, 0.02D, 0.0D);
        }
    }

    /**
     * Player-side record of the mob chosen in step one; a null target means no selection.
     */
    public static final class ChainPendingData implements INBTSerializable<CompoundTag> {

        /**
         * Wire format is a presence boolean followed by the UUID only when a target is set; decode
         * and encode must keep this order.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ChainPendingData> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public ChainPendingData decode(RegistryFriendlyByteBuf buf) {
                ChainPendingData data = new ChainPendingData();
                if (buf.readBoolean()) {
                    data.targetId = buf.readUUID();
                }
                return data;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, ChainPendingData value) {
                buf.writeBoolean(value.targetId != null);
                if (value.targetId != null) {
                    buf.writeUUID(value.targetId);
                }
            }
        };

        @Nullable
        private UUID targetId;

        public boolean hasTarget() {
            return targetId != null;
        }

        @Nullable
        public UUID getTargetId() {
            return targetId;
        }

        public void setTargetId(UUID targetId) {
            this.targetId = targetId;
        }

        public void clear() {
            this.targetId = null;
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            if (targetId == null) {
                return null;
            }

            CompoundTag tag = new CompoundTag();
            tag.putUUID(PENDING_TARGET_KEY, targetId);
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            this.targetId = tag.contains(PENDING_TARGET_KEY) ? tag.getUUID(PENDING_TARGET_KEY) : null;
        }
    }

    /**
     * Mob-side anchor of owner, dimension and block position, counted as active only when all
     * three are set.
     */
    public static final class ChainAnchorData implements INBTSerializable<CompoundTag> {

        /**
         * Sends an active flag, then owner, dimension text and position; an inactive anchor is
         * just a false flag and decodes to an empty one.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ChainAnchorData> STREAM_CODEC = new StreamCodec<>() {
            @Override
            public ChainAnchorData decode(RegistryFriendlyByteBuf buf) {
                ChainAnchorData data = new ChainAnchorData();
                if (buf.readBoolean()) {
                    data.ownerId = buf.readUUID();
                    data.dimensionId = ResourceLocation.parse(buf.readUtf());
                    data.anchorPos = buf.readBlockPos();
                }
                return data;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, ChainAnchorData value) {
                buf.writeBoolean(value.isActive());
                if (value.isActive()) {
                    buf.writeUUID(value.ownerId);
                    buf.writeUtf(value.dimensionId.toString());
                    buf.writeBlockPos(value.anchorPos);
                }
            }
        };

        @Nullable
        private UUID ownerId;
        @Nullable
        private ResourceLocation dimensionId;
        @Nullable
        private BlockPos anchorPos;

        public boolean isActive() {
            return ownerId != null && dimensionId != null && anchorPos != null;
        }

        @Nullable
        public UUID getOwnerId() {
            return ownerId;
        }

        @Nullable
        public ResourceLocation getDimensionId() {
            return dimensionId;
        }

        @Nullable
        public BlockPos getAnchorPos() {
            return anchorPos;
        }

        /**
         * immutable() yields a fixed copy if the given position is mutable, so later changes by
         * the caller do not move the anchor.
         */
        public void set(UUID ownerId, ResourceLocation dimensionId, BlockPos anchorPos) {
            this.ownerId = ownerId;
            this.dimensionId = dimensionId;
            this.anchorPos = anchorPos.immutable();
        }

        public void clear() {
            this.ownerId = null;
            this.dimensionId = null;
            this.anchorPos = null;
        }

        @Override
        public CompoundTag serializeNBT(HolderLookup.Provider provider) {
            if (!isActive()) {
                return null;
            }

            CompoundTag tag = new CompoundTag();
            tag.putUUID(OWNER_KEY, ownerId);
            tag.putString(DIMENSION_KEY, dimensionId.toString());
            tag.putInt(X_KEY, anchorPos.getX());
            tag.putInt(Y_KEY, anchorPos.getY());
            tag.putInt(Z_KEY, anchorPos.getZ());
            return tag;
        }

        @Override
        public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
            // Any missing key, or a dimension text that tryParse rejects, resets the whole anchor,
            // so a loaded anchor is either fully active or inactive.
            if (!tag.contains(OWNER_KEY) || !tag.contains(DIMENSION_KEY) || !tag.contains(X_KEY) || !tag.contains(Y_KEY) || !tag.contains(Z_KEY)) {
                clear();
                return;
            }

            this.ownerId = tag.getUUID(OWNER_KEY);
            this.dimensionId = ResourceLocation.tryParse(tag.getString(DIMENSION_KEY));
            if (this.dimensionId == null) {
                clear();
                return;
            }

            this.anchorPos = new BlockPos(tag.getInt(X_KEY), tag.getInt(Y_KEY), tag.getInt(Z_KEY));
        }
    }
}
