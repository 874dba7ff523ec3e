/*
 * Gives the crackers post block a translated screen title and opens a CrackersPostMenu for the
 * player who uses it. The block entity holds no items, and the menu gets no link back to it, so
 * nothing placed in the menu is stored with the block.
 */
package com.obrora.whipmod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class CrackersPostBlockEntity extends BlockEntity implements MenuProvider {

    public CrackersPostBlockEntity(BlockPos pos, BlockState state) {
        // The type comes from a deferred holder, so this constructor works only once block entity
        // types have been registered.
        super(WhipBlocks.CRACKERS_POST_BE.get(), pos, state);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.whipmod.crackers_post");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new CrackersPostMenu(id, inventory);
    }
}
