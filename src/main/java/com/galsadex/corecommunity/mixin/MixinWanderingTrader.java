/*
 * Swaps emeralds out of the wandering trader's trades as updateTrades adds them: an emerald cost
 * A, cost B or result is replaced by the item and count that MonUtil.convertEmeraldToTokens gives
 * for the same count. Each rebuilt offer keeps the old offer's uses, max uses, xp, price
 * multiplier and demand. It then goes through the original add.
 */
package com.galsadex.corecommunity.mixin;

import com.galsadex.corecommunity.util.MonUtil;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Optional;

import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(WanderingTrader.class)
public class MixinWanderingTrader {
    @WrapOperation(method = "updateTrades", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/trading/MerchantOffers;add(Ljava/lang/Object;)Z" ))
    private boolean replaceEmeraldsWithTokensInTrades(MerchantOffers instance, Object o, Operation<Boolean> original) {
        MerchantOffer offer = (MerchantOffer) o;

        ItemStack emeraldsConvertA = MonUtil.convertEmeraldToTokens(offer.getItemCostA().itemStack().getCount());
        // An absent cost B gives ItemStack.EMPTY, which is never read because the check below also
        // tests isPresent.
        ItemStack emeraldsConvertB = offer.getItemCostB().isPresent() ? MonUtil.convertEmeraldToTokens(offer.getItemCostB().get().itemStack().getCount()) : ItemStack.EMPTY;
        ItemStack emeraldsConvertResult = MonUtil.convertEmeraldToTokens(offer.getResult().getCount());
        // Converted costs and results are rebuilt from item and count alone, so any data
        // components are dropped. Parts that are not emeralds pass through as they were.
        MerchantOffer personalizedOffer = new MerchantOffer(
                offer.getItemCostA().itemStack().is(Items.EMERALD) ? new ItemCost(emeraldsConvertA.getItem(), emeraldsConvertA.getCount()) : offer.getItemCostA(),
                offer.getItemCostB().isPresent() && offer.getItemCostB().get().itemStack().is(Items.EMERALD) ?
                        Optional.of(new ItemCost(emeraldsConvertB.getItem(), emeraldsConvertB.getCount())) : offer.getItemCostB(),
                offer.getResult().is(Items.EMERALD) ? new ItemStack(emeraldsConvertResult.getItem(), emeraldsConvertResult.getCount()) : offer.getResult(),
                offer.getUses(),
                offer.getMaxUses(),
                offer.getXp(),
                offer.getPriceMultiplier(),
                offer.getDemand());
        // The vanilla add still runs, now with the rewritten offer, and its result goes back to
        // updateTrades.
        return original.call(instance, personalizedOffer);
    }
}
