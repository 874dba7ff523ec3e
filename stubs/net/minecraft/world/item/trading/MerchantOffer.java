// Host stand-in.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/**
 * Keeps a single cost and a result only, with no second cost, uses or experience.
 */
public record MerchantOffer(ItemStack cost, ItemStack result) {
    @Override
    public String toString() { return cost + " -> " + result; }
}
