// Stand-in for Minecraft (not served here): the wandering trader, with common offers and one rare offer.
package net.minecraft.world.entity.npc;

import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public class WanderingTrader extends AbstractVillager {
    public WanderingTrader(Level level) { super(null, level); }

    @Override
    protected void updateTrades() {
        VillagerTrades.ItemListing[] common = VillagerTrades.WANDERING_TRADER_TRADES.get(1);
        VillagerTrades.ItemListing[] rare = VillagerTrades.WANDERING_TRADER_TRADES.get(2);
        MerchantOffers offers = getOffers();
        addOffersFromItemListings(offers, common, 5);
        MerchantOffer offer = rare[level().random.nextInt(rare.length)].getOffer(this, level().random);
        if (offer != null) offers.add(offer);
    }
}
