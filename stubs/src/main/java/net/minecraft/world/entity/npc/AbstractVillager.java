// Stand-in for Minecraft (not served here): a merchant whose offers are made from trade listings when first asked for.
package net.minecraft.world.entity.npc;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Mob {
    protected MerchantOffers offers;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    protected abstract void updateTrades();

    protected void addOffersFromItemListings(MerchantOffers givenMerchantOffers, VillagerTrades.ItemListing[] newTrades, int maxNumbers) {
        List<VillagerTrades.ItemListing> listings = new ArrayList<>(List.of(newTrades));
        // Java's default random picks the listings here, while Minecraft draws them from the
        // trader's own random source.
        Collections.shuffle(listings);
        for (VillagerTrades.ItemListing listing : listings.subList(0, Math.min(maxNumbers, listings.size()))) {
            MerchantOffer offer = listing.getOffer(this, level().random);
            if (offer != null) givenMerchantOffers.add(offer);
        }
    }
}
