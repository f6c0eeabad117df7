/*
 * Boots a server with Host.server() and checks the mod's registrations against the text of
 * Host.report() and against the live registries. It covers the two blocks and their block entity
 * types in registration order, the egg item's description and the incubator's block item. It also
 * checks the egg stack's default level and the creative tab's title, icon and item order.
 */
package com.galsadex.corecommunity;

import static org.junit.jupiter.api.Assertions.*;

import com.galsadex.corecommunity.item.ModItems;
import com.galsadex.corecommunity.registry.*;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;
import standin.Host;

class StartTest {
    @Test
    void modStartsWithItsEntries() {
        Host.server();
        String report = Host.report();
        assertTrue(report.contains("Blocks: [hatrixedits:pokemon_egg_incubator, hatrixedits:pokemon_egg]"), report);
        assertTrue(report.contains("Block entity types: [hatrixedits:pokemon_egg_incubator, hatrixedits:pokemon_egg]"), report);
        assertTrue(report.contains("hatrixedits:pokemon_egg (PokemonEggItem of block hatrixedits:pokemon_egg, stacks to 1, hatrixedits:egg_level 1)"), report);
        // The incubator's registry entry must be a BlockItem whose block is the registered
        // incubator; any other item type fails the cast.
        assertEquals(galsadexRegistrator.POKEMON_EGG_INCUBATOR.get(), ((BlockItem) BuiltInRegistries.ITEM.get(ResourceLocation.parse("hatrixedits:pokemon_egg_incubator"))).getBlock());
        assertEquals(1, new ItemStack(galsadexRegistrator.POKEMON_EGG_ITEM.get()).get(PokemonDataComponents.EGG_LEVEL));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("hatrixedits:galsadex_items_tab"));
        assertEquals("Galsadex Items", tab.getDisplayName().getString());
        assertEquals(ModItems.TOKEN_ITEM.get(), tab.getIconItem().getItem());
        // List equality also checks order, so the tab must show token, shiny star, ability
        // randomizer, then the incubator's item, and nothing else (the egg item is not in the
        // tab).
        assertEquals(List.of(ModItems.TOKEN_ITEM.get(), ModItems.SHINY_STAR.get(), ModItems.ABILITY_RANDOMIZER.get(), galsadexRegistrator.POKEMON_EGG_INCUBATOR.get().asItem()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // Counts report lines that name a mixin config, so exactly six must appear; every
        // assertion that takes the report prints it on failure.
        assertEquals(6, report.lines().filter(line -> line.contains(".mixins.json:")).count(), report);
    }
}
