// Stand-in for Minecraft (not served here): a villager, whose offers come from its profession's table at its level.
package net.minecraft.world.entity.npc;

import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private final VillagerProfession profession;
    private final int villagerLevel;

    public Villager(Level level, VillagerProfession profession, int villagerLevel) {
        super(null, level);
        this.profession = profession;
        this.villagerLevel = villagerLevel;
    }

    @Override
    protected void updateTrades() {
        for (int tradeLevel = 1; tradeLevel <= villagerLevel; tradeLevel++) {
            addOffersFromItemListings(getOffers(), VillagerTrades.TRADES.get(profession).get(tradeLevel), 2);
        }
    }
}
