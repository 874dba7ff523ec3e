// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only four blocks exist here, unlike Minecraft's Blocks, which registers hundreds.
 */
public class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block CHAIN = register("chain", BlockBehaviour.Properties.of());
    public static final Block SHORT_GRASS = register("short_grass", BlockBehaviour.Properties.of().noCollission());

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
