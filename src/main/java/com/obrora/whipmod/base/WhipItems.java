/*
 * Declares the mod's items as deferred registrations on WhipMod.ITEMS: crafting parts, crackers,
 * and one WhipItem per tier. Each holder resolves to its item only once the registry runs.
 */
package com.obrora.whipmod.base;

import com.obrora.whipmod.SoundsConfig.WhipTier;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

public class WhipItems {
    public static final DeferredItem<Item> WHIP_HANDLE =
            WhipMod.ITEMS.registerItem("whip_handle", Item::new);

    public static final DeferredItem<Item> CHAIN_CLIPPERS =
            WhipMod.ITEMS.registerItem("chain_clippers", ChainClippersItem::new);

    public static final DeferredItem<Item> WEAK_THONG =
            WhipMod.ITEMS.registerItem("weak_thong", Item::new);

    /**
     * Strong thong, the pythril tip, and the netherite and pythril whips are built fire resistant,
     * so they survive fire and lava as dropped items.
     */
    public static final DeferredItem<Item> STRONG_THONG =
            WhipMod.ITEMS.registerItem("strong_thong", props -> new Item(props.fireResistant()));

    public static final DeferredItem<Item> IRON_WHIP_TIP =
            WhipMod.ITEMS.registerItem("iron_whip_tip", Item::new);

    public static final DeferredItem<Item> GOLD_WHIP_TIP =
            WhipMod.ITEMS.registerItem("gold_whip_tip", Item::new);

    public static final DeferredItem<Item> DIAMOND_WHIP_TIP =
            WhipMod.ITEMS.registerItem("diamond_whip_tip", Item::new);

    public static final DeferredItem<Item> PYTHRIL_WHIP_TIP =
            WhipMod.ITEMS.registerItem("pythril_whip_tip", props -> new Item(props.fireResistant()));

    public static final DeferredItem<WhipItem> IRON_WHIP =
            WhipMod.ITEMS.registerItem("iron_whip", props -> new WhipItem(WhipTier.IRON, props));

    public static final DeferredItem<WhipItem> GOLD_WHIP =
            WhipMod.ITEMS.registerItem("gold_whip", props -> new WhipItem(WhipTier.GOLD, props));

    public static final DeferredItem<WhipItem> DIAMOND_WHIP =
            WhipMod.ITEMS.registerItem("diamond_whip", props -> new WhipItem(WhipTier.DIAMOND, props));

    public static final DeferredItem<WhipItem> NETHERITE_WHIP =
            WhipMod.ITEMS.registerItem("netherite_whip", props -> new WhipItem(WhipTier.NETHERITE, props.fireResistant()));

    public static final DeferredItem<WhipItem> PYTHRIL_WHIP =
            WhipMod.ITEMS.registerItem("pythril_whip", props -> new WhipItem(WhipTier.PYTHRIL, props.fireResistant()));

    

    /**
     * These registry names are the same strings that WhipItem compares against the CRACKER_TYPE
     * component.
     */
    public static final DeferredItem<Item> TNT_CRACKER =
            WhipMod.ITEMS.registerItem("tnt_cracker", Item::new);

    public static final DeferredItem<Item> LASH_CRACKER =
            WhipMod.ITEMS.registerItem("lash_cracker", Item::new);

    public static final DeferredItem<Item> REVERSE_CRACKER =
            WhipMod.ITEMS.registerItem("reverse_cracker", Item::new);

    /**
     * The body is empty; calling it loads the class, which runs the static initializers that queue
     * every entry above on WhipMod.ITEMS.
     */
    public static void register() {
    }
}
