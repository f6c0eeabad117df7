/*
 * Mod entry point for the "hatrixedits" namespace. The constructor hooks each deferred register to
 * the mod event bus, registers the common config spec and listens for data generation. The block,
 * item and block entity registers here share the mod id with the separate registers in ModItems
 * and PokemonDataComponents, so all their entries land in one namespace. Data generation adds two
 * tag providers, each only when server data is being generated.
 */
package com.galsadex.corecommunity;

import com.galsadex.corecommunity.datagen.*;
import com.galsadex.corecommunity.item.ModCreativeModeTabs;
import com.galsadex.corecommunity.item.ModItems;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.registry.galsadexRegistrator;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(GalsadexEdits.MODID)
public class GalsadexEdits {
    /**
     * Namespace of every register in this class; the common config file is named from it, as
     * hatrixedits-common.toml.
     */
    public static final String MODID = "hatrixedits";

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    public GalsadexEdits(IEventBus modEventBus, ModContainer modContainer) {
        // Loads the registrator so its entries are queued before the registers are hooked to the bus.
        galsadexRegistrator.init();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        PokemonDataComponents.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modEventBus.addListener(this::gatherData);
    }

    private void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // includeServer() decides whether each provider runs; both share the same pack output,
        // lookup provider and existing file helper.
        generator.addProvider(event.includeServer(), new BlockTagProvider(generator.getPackOutput(), event.getLookupProvider(), event.getExistingFileHelper()));
        generator.addProvider(event.includeServer(), new EntityTypeTagProvider(generator.getPackOutput(), event.getLookupProvider(), event.getExistingFileHelper()));
    }
}
