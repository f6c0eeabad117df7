/*
 * Registers three plain items with no behaviour of their own under the hatrixedits namespace, in a
 * register hooked to the bus by register.
 */
package com.galsadex.corecommunity.item;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * Separate from GalsadexEdits.ITEMS but in the same namespace, so these names must not clash
     * with items registered there.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("hatrixedits");

    public static final DeferredItem<Item> TOKEN_ITEM = ITEMS.register("token", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SHINY_STAR = ITEMS.register("shiny_star", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> ABILITY_RANDOMIZER = ITEMS.register("ability_randomizer", () -> new Item(new Item.Properties()));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
