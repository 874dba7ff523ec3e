// Host stand-in.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    /**
     * Defines only the combat tab key; the game lists the other built-in tabs too.
     */
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create("combat");
}
