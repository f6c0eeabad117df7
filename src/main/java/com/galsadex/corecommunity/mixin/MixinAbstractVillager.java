/*
 * Wraps each MerchantOffers.add call inside AbstractVillager.addOffersFromItemListings and adds a
 * rebuilt offer in its place. In the rebuilt offer, any emerald cost or emerald result becomes the
 * stack that MonUtil.convertEmeraldToTokens returns for that count. Sides that are not emeralds
 * pass through unchanged, and the uses, max uses, xp, price multiplier and demand are copied over.
 */
package com.galsadex.corecommunity.mixin;

import com.galsadex.corecommunity.util.MonUtil;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Optional;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(AbstractVillager.class)
public class MixinAbstractVillager {
    @WrapOperation(method = "addOffersFromItemListings", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/trading/MerchantOffers;add(Ljava/lang/Object;)Z" ))
    private boolean replaceEmeraldWithTokensInTrades(MerchantOffers instance, Object o, Operation<Boolean>  original){
        MerchantOffer offer = (MerchantOffer) o;
        // Conversions are computed for every side up front, but each one is used only when that
        // side is an emerald stack.
        ItemStack emeraldConvertA = MonUtil.convertEmeraldToTokens(offer.getItemCostA().itemStack().getCount());
        // The second cost is optional; ItemStack.EMPTY fills the value when it is absent and is
        // not read then, because the ternary below checks presence again.
        ItemStack emeraldConvertB = offer.getItemCostB().isPresent() ? MonUtil.convertEmeraldToTokens(offer.getItemCostB().get().itemStack().getCount()) : ItemStack.EMPTY;
        ItemStack emeraldConvertResult = MonUtil.convertEmeraldToTokens(offer.getResult().getCount());
        MerchantOffer personalizedOffer = new MerchantOffer(
                offer.getItemCostA().itemStack().is(Items.EMERALD) ? new ItemCost(emeraldConvertA.getItem(), emeraldConvertA.getCount()) : offer.getItemCostA(),
                offer.getItemCostB().isPresent() && offer.getItemCostB().get().itemStack().is(Items.EMERALD) ?
                        Optional.of(new ItemCost(emeraldConvertB.getItem(), emeraldConvertB.getCount())) : offer.getItemCostB(),
                offer.getResult().is(Items.EMERALD) ? new ItemStack(emeraldConvertResult.getItem(), emeraldConvertResult.getCount()) : offer.getResult(),
                offer.getUses(),
                offer.getMaxUses(),
                offer.getXp(),
                offer.getPriceMultiplier(),
                offer.getDemand());
        // Calling through original.call keeps any other wrappers on this add and returns its
        // boolean unchanged.
        return original.call(instance, personalizedOffer);
    }

}
