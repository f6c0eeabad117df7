/*
 * Registers one creative-mode tab in the hatrixedits namespace through a deferred register. The
 * tab uses the token item as its icon, has a translatable title and lists four entries. The tab
 * supplier can only be resolved after register has attached the deferred register to an event bus.
 */
package com.galsadex.corecommunity.item;

import com.galsadex.corecommunity.registry.galsadexRegistrator;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MOD_TAB = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "hatrixedits");

    public static final Supplier<CreativeModeTab> GALSADEX_ITEMS_TAB = CREATIVE_MOD_TAB.register("galsadex_items_tab", () -> CreativeModeTab.builder()
            .icon(() -> new ItemStack(ModItems.TOKEN_ITEM.get()))
            .title(Component.translatable("creativetab.hatrixedits.galsadex_items"))
            .displayItems((itemDisplayParameters, output) -> {
                output.accept(ModItems.TOKEN_ITEM);
                output.accept(ModItems.SHINY_STAR);
                output.accept(ModItems.ABILITY_RANDOMIZER);
                output.accept((ItemLike) galsadexRegistrator.POKEMON_EGG_INCUBATOR);
            }).build());

    /**
     * Pass the mod event bus so the deferred tab entry is created when registries are built.
     */
    public static void register(IEventBus eventBus){
        CREATIVE_MOD_TAB.register(eventBus);
    }
}
