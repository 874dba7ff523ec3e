/*
 * Each placed post gets a new CrackersPostBlockEntity through newBlockEntity, and useWithoutItem
 * later looks that entity up at the clicked position and passes it to player.openMenu, so the
 * entity itself supplies the menu.
 */
package com.obrora.whipmod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The crackers post. Using it opens its block entity's menu, on the server only.
 */
public class CrackersPostBlock extends Block implements EntityBlock {

    public CrackersPostBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CrackersPostBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The instanceof check skips a position whose block entity is missing or of another type,
        // so nothing opens there.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CrackersPostBlockEntity post) {
            player.openMenu(post);
        }
        // sidedSuccess gives SUCCESS on the client and CONSUME on the server, even when no menu
        // was opened.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
