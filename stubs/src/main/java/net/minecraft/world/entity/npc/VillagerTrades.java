// Stand-in for Minecraft (not served here): the trade tables, a few listings of the game's own.
package net.minecraft.world.entity.npc;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;

/**
 * Only a few listings for the farmer and the wandering trader exist here, while Minecraft's tables
 * cover every profession and level.
 */
public class VillagerTrades {
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> TRADES = Map.of(VillagerProfession.FARMER, Int2ObjectMap.ofEntries(
            Int2ObjectMap.entry(1, new ItemListing[]{new EmeraldForItems(Items.WHEAT, 20, 16, 2), new ItemsForEmeralds(Items.BREAD, 1, 6, 16, 1)}),
            Int2ObjectMap.entry(2, new ItemListing[]{(trader, random) -> new MerchantOffer(new ItemCost(Items.WHEAT, 3), Optional.of(new ItemCost(Items.EMERALD, 2)), new ItemStack(Items.EGG, 4), 0, 12, 5, 0.05F, 0)})));
    public static final Int2ObjectMap<ItemListing[]> WANDERING_TRADER_TRADES = Int2ObjectMap.ofEntries(
            Int2ObjectMap.entry(1, new ItemListing[]{new ItemsForEmeralds(Items.EGG, 1, 3, 12, 1), new EmeraldForItems(Items.STONE, 32, 12, 1),
                    (trader, random) -> new MerchantOffer(new ItemCost(Items.WHEAT, 10), new ItemStack(Items.BREAD, 3), 12, 1, 0.05F)}),
            Int2ObjectMap.entry(2, new ItemListing[]{new ItemsForEmeralds(Items.CHEST, 10, 1, 6, 1)}));

    public interface ItemListing {
        MerchantOffer getOffer(Entity trader, RandomSource random);
    }

    public record EmeraldForItems(Item item, int cost, int maxUses, int villagerXp) implements ItemListing {
        @Override public MerchantOffer getOffer(Entity trader, RandomSource random) { return new MerchantOffer(new ItemCost(item, cost), new ItemStack(Items.EMERALD), maxUses, villagerXp, 0.05F); }
    }

    public record ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int maxUses, int villagerXp) implements ItemListing {
        @Override public MerchantOffer getOffer(Entity trader, RandomSource random) { return new MerchantOffer(new ItemCost(Items.EMERALD, emeraldCost), new ItemStack(item, numberOfItems), maxUses, villagerXp, 0.05F); }
    }
}
