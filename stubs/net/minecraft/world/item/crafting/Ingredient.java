// Host stand-in.
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    /**
     * Both factories ignore the items or tag given, unlike the game, which keeps them for
     * matching.
     */
    public static Ingredient of(ItemLike... items) { return new Ingredient(); }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(); }
}
