// Host stand-in (Minecraft/NeoForge), not the real code.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemStack cost, ItemStack result) {
    @Override
    public String toString() {
        return cost + " -> " + result;
    }
}
