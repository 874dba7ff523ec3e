// Host stand-in.
package net.minecraft.world.item;

public interface TooltipFlag {
    /**
     * Declares no isAdvanced query, unlike the game's TooltipFlag.
     */
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
