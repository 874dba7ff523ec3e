// Host stand-in.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModLoader;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private int damage;
    /**
     * Holds only components set on this stack, with no item defaults behind them, so get returns
     * null for values the game's item would supply by default.
     */
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, getCount());
        shrink(part.count);
        return part;
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public int getMaxStackSize() { return getItem().getMaxStackSize(); }
    public int getMaxDamage() { return getItem().getMaxDamage(); }
    public int getDamageValue() { return damage; }
    public boolean is(Item other) { return getItem() == other; }

    public boolean is(TagKey<Item> tag) {
        return ModLoader.tagged("item", tag.location(), BuiltInRegistries.ITEM.getKey(getItem()));
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) { return (T) components.remove(type); }

    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getMaxDamage() <= 0 || entity.level().isClientSide || entity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        // Adds the full amount with no Unbreaking reduction and only prints a message on break,
        // where the game also plays the break effect.
        damage += amount;
        if (damage >= getMaxDamage()) {
            System.out.println("[item] " + item + " broke");
            shrink(1);
            damage = 0;
        }
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && a.components.equals(b.components);
    }

    /**
     * Adds durability and component text; the game's toString gives only the count and the item.
     */
    @Override
    public String toString() {
        if (isEmpty()) return "empty";
        String text = count + " " + item;
        if (getMaxDamage() > 0) text += " (durability " + (getMaxDamage() - damage) + "/" + getMaxDamage() + ")";
        Map<String, Object> named = new LinkedHashMap<>();
        components.forEach((type, value) -> named.put(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)), value));
        return named.isEmpty() ? text : text + " " + named;
    }
}
