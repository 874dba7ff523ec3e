// Host stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create("overworld");
    public static final ResourceKey<Level> NETHER = ResourceKey.create("the_nether");
    public final boolean isClientSide;
    private final ResourceKey<Level> dimension;
    private final FeatureFlagSet features;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, FeatureFlagSet features,
            Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.features = features;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
    }

    public static String format(double x, double y, double z) { return String.format(Locale.ROOT, "%.1f %.1f %.1f", x, y, z); }
    public Map<BlockPos, BlockState> blocksView() { return blocks; }
    public Map<BlockPos, BlockEntity> blockEntitiesView() { return blockEntities; }
    public ResourceKey<Level> dimension() { return dimension; }
    public FeatureFlagSet enabledFeatures() { return features; }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Unset positions read as stone at y 63 and as air elsewhere; the game reads the state
        // from chunk data instead.
        return state != null ? state : (pos.getY() == 63 ? Blocks.STONE : Blocks.AIR).defaultBlockState();
    }

    /**
     * Takes no update flags and notifies no neighbours, unlike the game's setBlock, which also
     * reports success.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public Entity getEntity(int id) { return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null); }
    public Entity getEntity(UUID id) { return entities.stream().filter(e -> e.getUUID().equals(id)).findFirst().orElse(null); }
    public Player getPlayerByUUID(UUID id) { return getEntity(id) instanceof Player player ? player : null; }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<Entity> filter) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }

    /**
     * Samples the segment every 0.05 blocks, so a 1-block ray tests 21 points, and stops at the
     * first point whose state blocks motion; it ignores the context's block and fluid modes and
     * reports no hit face, unlike the game, which walks whole blocks and tests their shapes.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 delta = context.getTo().subtract(context.getFrom());
        int steps = (int) Math.ceil(delta.length() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = context.getFrom().add(delta.scale(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            if (getBlockState(pos).blocksMotion()) return new BlockHitResult(point, HitResult.Type.BLOCK, pos);
        }
        return new BlockHitResult(context.getTo(), HitResult.Type.MISS, BlockPos.containing(context.getTo().x, context.getTo().y, context.getTo().z));
    }

    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only prints, and only on the server side; the game sends the sound to nearby players
        // other than the one given.
        if (!isClientSide) System.out.println("[sound] " + sound.getLocation() + " " + format(x, y, z));
    }

    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        if (isClientSide) return;
        System.out.println("[explosion] " + format(x, y, z) + " power " + radius + ", " + interaction);
        double reach = radius * 2.0;
        for (Entity entity : List.copyOf(entities)) {
            double distance = Math.sqrt(entity.distanceToSqr(x, y, z)) / reach;
            if (entity instanceof LivingEntity living && distance <= 1.0) {
                double impact = 1.0 - distance;
                // With radius 4, reach is 8; an entity 4 away gets distance 0.5 and impact 0.5, so
                // (0.25 + 0.5) / 2 * 7 * 8 + 1 gives 22 damage. Unlike the game, this ignores how
                // exposed the entity is, applies no knockback and breaks no blocks.
                living.hurt(new DamageSource("explosion", source), (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }

    public void broadcastEntityEvent(Entity entity, byte event) {
        System.out.println("[entity event] #" + entity.getId() + " " + event);
    }

    public void broadcastDamageEvent(Entity entity, DamageSource source) {
        System.out.println("[damage event] #" + entity.getId() + " " + source);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
