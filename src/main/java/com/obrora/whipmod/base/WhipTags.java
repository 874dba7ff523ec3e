/*
 * Declares item tag keys in the whipmod namespace for crackers, whips and tips. The items in each
 * tag come from tag data, and code tests membership against these keys.
 */
package com.obrora.whipmod.base;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class WhipTags {
    public static final TagKey<Item> CRACKERS = ItemTags.create(
        ResourceLocation.fromNamespaceAndPath(WhipMod.MODID, "crackers")
    );

    public static final TagKey<Item> WHIPS = ItemTags.create(
        ResourceLocation.fromNamespaceAndPath(WhipMod.MODID, "whips")
    );

    public static final TagKey<Item> TIPS = ItemTags.create(
        ResourceLocation.fromNamespaceAndPath(WhipMod.MODID, "tips")
    );
}
