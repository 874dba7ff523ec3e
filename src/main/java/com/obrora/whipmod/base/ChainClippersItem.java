package com.obrora.whipmod.base;

import net.minecraft.world.item.Item;

/**
 * Chain clippers remove a chain tether. They wear by one use per cut, so they carry durability.
 */
public class ChainClippersItem extends Item {
    private static final int DURABILITY = 64;

    public ChainClippersItem(Properties properties) {
        super(properties.durability(DURABILITY));
    }
}
