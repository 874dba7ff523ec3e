/*
 * Declares the crackers post block, its block item and its block entity type through deferred
 * registers in the whipmod namespace, all under the id crackers_post. The block uses wood colour
 * and sound, has strength 2.5 and drops only when mined with the correct tool. The block entity
 * type's supplier calls CRACKERS_POST.get(), so it resolves only after blocks are registered. The
 * block item is added to WhipMod.ITEMS rather than to a register of this class.
 */
package com.obrora.whipmod.blocks;

import com.obrora.whipmod.base.WhipMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class WhipBlocks {

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("whipmod");

    /**
     * Block entity types need their own register because they live in a separate registry from
     * blocks.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "whipmod");

    // -----------------------------
    // CRACKERS POST BLOCK
    // -----------------------------
    public static final DeferredBlock<CrackersPostBlock> CRACKERS_POST =
            BLOCKS.register("crackers_post",
                    () -> new CrackersPostBlock(
                            BlockBehaviour.Properties.of()
                                    .mapColor(MapColor.WOOD)
                                    .strength(2.5f)
                                    .sound(SoundType.WOOD)
                                    .requiresCorrectToolForDrops()
                    )
            );

    // Block item
    public static final DeferredItem<BlockItem> CRACKERS_POST_ITEM =
            WhipMod.ITEMS.registerSimpleBlockItem("crackers_post", CRACKERS_POST);

    // Block entity
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CrackersPostBlockEntity>>
            CRACKERS_POST_BE =
            BLOCK_ENTITIES.register("crackers_post",
                    () -> BlockEntityType.Builder.of(
                            CrackersPostBlockEntity::new,
                            CRACKERS_POST.get()
                    ).build(null)
            );

    // ----------------------------------------------------------
    // REGISTER EVERYTHING
    // ----------------------------------------------------------
    public static void register(IEventBus bus) {
        // Attaching both registers to the mod bus lets their suppliers run during the registry
        // events; WhipMod.ITEMS is not attached here.
        BLOCKS.register(bus);
        BLOCK_ENTITIES.register(bus);
    }
}
