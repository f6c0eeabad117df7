/*
 * Client-only handlers on the mod event bus. During client setup, one handler gives the token item
 * an item property. When renderers are registered, the other binds a renderer to each of the two
 * egg block entity types. Both handlers are static, so the annotation can subscribe the class
 * without creating an instance.
 */
package com.galsadex.corecommunity.datagen;

import com.galsadex.corecommunity.client.render.block.PokemonEggBlockEntityRenderer;
import com.galsadex.corecommunity.client.render.block.PokemonEggIncubatorBlockEntityRenderer;
import com.galsadex.corecommunity.item.ModItems;
import com.galsadex.corecommunity.registry.galsadexRegistrator;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "hatrixedits", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Client setup may run off the main thread, so enqueueWork defers registration onto it.
        // The "level" property reports the stack count (a stack of 3 gives 3.0), which item model
        // overrides can match against.
        event.enqueueWork(
                () -> ItemProperties.register(
                        ModItems.TOKEN_ITEM.get(),
                        ResourceLocation.fromNamespaceAndPath("hatrixedits","level"),
                        (stack, level, entity, seed) -> stack.getCount()
                )
        );
    }

    @SubscribeEvent
    public static void registerEntityRendering(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references act as factories, and the game builds each renderer later with
        // its own context.
        event.registerBlockEntityRenderer(galsadexRegistrator.POKEMON_EGG_INCUBATOR_BLOCK_ENTITY.get(), PokemonEggIncubatorBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(galsadexRegistrator.POKEMON_EGG_BLOCK_ENTITY.get(), PokemonEggBlockEntityRenderer::new);
    }
}
