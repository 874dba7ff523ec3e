// Host stand-in.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final Type type;
    private final BlockPos blockPos;

    /**
     * Takes the type directly, with no hit face or inside flag as in Minecraft.
     */
    public BlockHitResult(Vec3 location, Type type, BlockPos blockPos) {
        super(location);
        this.type = type;
        this.blockPos = blockPos;
    }

    @Override
    public Type getType() { return type; }
    public BlockPos getBlockPos() { return blockPos; }
}
