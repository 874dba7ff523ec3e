/*
 * Defines five whip material tiers through the Tier interface; each constant supplies durability,
 * an attack damage bonus, enchantability and a repair ingredient, which the getters return.
 */
package com.obrora.whipmod.SoundsConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public enum WhipTier implements Tier {
    IRON(150, 6.0f, 14, Ingredient.of(Items.IRON_INGOT)),
    GOLD(80, 10.0f, 22, Ingredient.of(Items.GOLD_INGOT)),
    DIAMOND(400, 13.0f, 10, Ingredient.of(Items.DIAMOND)),
    NETHERITE(800, 15.0f, 15, Ingredient.of(Items.NETHERITE_INGOT)),
    /**
     * PYTHRIL repairs with any item in the common tag c:ingots/pyrium, built by pyriumIngotTag,
     * rather than with one fixed item.
     */
    PYTHRIL(1600, 20.0f, 25, Ingredient.of(pyriumIngotTag()));

    private final int uses;
    private final float damage;
    private final int enchantmentValue;
    private final Ingredient repairIngredient;

    WhipTier(int uses, float damage, int enchantmentValue, Ingredient repairIngredient) {
        this.uses = uses;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getUses() {
        return uses;
    }

    /**
     * Mining speed is fixed at 1.0 for every tier.
     */
    @Override
    public float getSpeed() {
        return 1.0f;
    }

    /**
     * The stored damage is reported as the tier's attack damage bonus, e.g. 20.0 for PYTHRIL and
     * 6.0 for IRON.
     */
    @Override
    public float getAttackDamageBonus() {
        return damage;
    }

    @Override
    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    /**
     * Every tier reports the iron-tool incorrect-block tag, so all whips share iron's drop
     * restrictions.
     */
    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return BlockTags.INCORRECT_FOR_IRON_TOOL;
    }

    @Override
    public Ingredient getRepairIngredient() {
        return repairIngredient;
    }

    private static TagKey<Item> pyriumIngotTag() {
        return ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "ingots/pyrium"));
    }
}
