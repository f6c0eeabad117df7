/*
 * Checks that villager and wandering trader offers are rewritten to pay and charge in
 * hatrixedits:token, and that MonUtil converts emeralds to tokens and splits a token count into
 * stacks.
 */
package com.galsadex.corecommunity;

import static org.junit.jupiter.api.Assertions.*;

import com.galsadex.corecommunity.util.MonUtil;
import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class TradeTest {
    /**
     * Flattens each offer to one line: cost A, optional cost B, result, uses/max uses, xp, price
     * multiplier and demand. Collecting into a Set makes the comparison ignore offer order, and
     * two identical offers would count once.
     */
    static Set<String> describe(MerchantOffers offers) {
        Set<String> described = new HashSet<>();
        for (MerchantOffer o : offers) {
            described.add(o.getItemCostA().itemStack() + o.getItemCostB().map(b -> " + " + b.itemStack()).orElse("") + " -> " + o.getResult()
                    + " " + o.getUses() + "/" + o.getMaxUses() + " xp " + o.getXp() + " x" + o.getPriceMultiplier() + " d" + o.getDemand());
        }
        return described;
    }

    @Test
    void villagerAndWanderingTraderOffersUseTokens() {
        ServerLevel level = Host.server();
        // A level 2 farmer must carry exactly these three offers, one of them with a second cost
        // of 16 tokens.
        assertEquals(Set.of("20 minecraft:wheat -> 8 hatrixedits:token 0/16 xp 2 x0.05 d0", "8 hatrixedits:token -> 6 minecraft:bread 0/16 xp 1 x0.05 d0",
                "3 minecraft:wheat + 16 hatrixedits:token -> 4 minecraft:egg 0/12 xp 5 x0.05 d0"), describe(new Villager(level, VillagerProfession.FARMER, 2).getOffers()));
        // The wandering trader's list is replaced by four fixed offers, each with fresh uses of 0.
        assertEquals(Set.of("8 hatrixedits:token -> 3 minecraft:egg 0/12 xp 1 x0.05 d0", "32 minecraft:stone -> 8 hatrixedits:token 0/12 xp 1 x0.05 d0",
                "10 minecraft:wheat -> 3 minecraft:bread 0/12 xp 1 x0.05 d0", "80 hatrixedits:token -> 1 minecraft:chest 0/6 xp 1 x0.05 d0"), describe(new WanderingTrader(level).getOffers()));
    }

    @Test
    void emeraldsConvertToEightTokensEach() {
        Host.server();
        // Eight tokens per emerald: 3 gives 24, 10 gives 80, and 0 gives an empty stack.
        assertEquals("24 hatrixedits:token", MonUtil.convertEmeraldToTokens(3).toString());
        assertEquals(80, MonUtil.convertEmeraldToTokens(10).getCount());
        assertTrue(MonUtil.convertEmeraldToTokens(0).isEmpty());
        // 150 tokens split into full stacks of 64 and a remainder: 64 + 64 + 22 = 150.
        assertEquals(List.of(64, 64, 22), MonUtil.getTokenStacks(150).stream().map(ItemStack::getCount).toList());
        assertTrue(MonUtil.getTokenStacks(0).isEmpty());
    }
}
