// Stand-in for Cobblemon (not served here): the Cobblemon items that the mod and the host's data name.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.item.PokeBallItem.PokeBall;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Only these eleven items are registered here, whereas Cobblemon registers many more, among them
 * its other balls.
 */
public final class CobblemonItems {
    public static final Item POKE_BALL = ball("poke_ball");
    public static final Item GREAT_BALL = ball("great_ball");
    public static final Item DESTINY_KNOT = item("destiny_knot");
    public static final Item EVERSTONE = item("everstone");
    public static final Item LINK_CABLE = item("link_cable");
    public static final Item POWER_ANKLET = item("power_anklet");
    public static final Item POWER_BAND = item("power_band");
    public static final Item POWER_BELT = item("power_belt");
    public static final Item POWER_BRACER = item("power_bracer");
    public static final Item POWER_LENS = item("power_lens");
    public static final Item POWER_WEIGHT = item("power_weight");

    private static Item ball(String name) { return register(name, new PokeBallItem(new PokeBall(ResourceLocation.fromNamespaceAndPath("cobblemon", name)))); }
    private static Item item(String name) { return register(name, new Item(new Item.Properties().stacksTo(1))); }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("cobblemon", name), item);
    }
}
