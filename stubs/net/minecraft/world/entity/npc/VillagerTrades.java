// Host stand-in.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    /**
     * Covers only the farmer and librarian, using small fixed tables; the game's tables cover
     * every profession.
     */
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> TRADES = Map.of(
        VillagerProfession.FARMER, table(
            new ItemListing[] {trade(Items.WHEAT, 20, Items.EMERALD, 1), trade(Items.EMERALD, 1, Items.BREAD, 6), trade(Items.APPLE, 10, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 1, Items.APPLE, 4), trade(Items.BREAD, 6, Items.EMERALD, 1), trade(Items.WHEAT, 15, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 2, Items.BREAD, 12), trade(Items.APPLE, 6, Items.EMERALD, 1), trade(Items.EMERALD, 1, Items.WHEAT, 12)},
            new ItemListing[] {trade(Items.EMERALD, 3, Items.APPLE, 10), trade(Items.WHEAT, 10, Items.EMERALD, 1), trade(Items.EMERALD, 2, Items.BREAD, 10)},
            new ItemListing[] {trade(Items.EMERALD, 4, Items.APPLE, 16), trade(Items.EMERALD, 4, Items.BREAD, 20), trade(Items.WHEAT, 8, Items.EMERALD, 1)}),
        VillagerProfession.LIBRARIAN, table(
            new ItemListing[] {trade(Items.PAPER, 24, Items.EMERALD, 1), trade(Items.EMERALD, 9, Items.BOOK, 1), trade(Items.BOOK, 4, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 5, Items.BOOK, 1), trade(Items.PAPER, 20, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 4, Items.BOOK, 1), trade(Items.BOOK, 3, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 3, Items.BOOK, 1), trade(Items.PAPER, 16, Items.EMERALD, 1)},
            new ItemListing[] {trade(Items.EMERALD, 2, Items.BOOK, 1), trade(Items.BOOK, 2, Items.EMERALD, 1)}));
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> EXPERIMENTAL_TRADES = Map.of(
        VillagerProfession.LIBRARIAN, table(
            new ItemListing[] {trade(Items.EMERALD, 6, Items.COMPASS, 1), trade(Items.COMPASS, 1, Items.EMERALD, 2)},
            new ItemListing[] {trade(Items.EMERALD, 5, Items.COMPASS, 1), trade(Items.COMPASS, 1, Items.EMERALD, 3)}));

    private static ItemListing trade(Item cost, int costCount, Item result, int resultCount) {
        // Ignores the trader and random source, and sets no use limit or experience reward, unlike
        // the game's listings.
        return (trader, random) -> new MerchantOffer(new ItemStack(cost, costCount), new ItemStack(result, resultCount));
    }

    private static Int2ObjectMap<ItemListing[]> table(ItemListing[]... levels) {
        Int2ObjectMap<ItemListing[]> table = new Int2ObjectOpenHashMap<>();
        for (int i = 0; i < levels.length; i++) table.put(i + 1, levels[i]);
        return table;
    }

    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }
}
