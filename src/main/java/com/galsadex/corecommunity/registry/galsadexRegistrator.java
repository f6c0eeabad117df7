/*
 * Declares two block tags and one entity-type tag, and queues the egg incubator block, the egg
 * block, their block entity types and the egg item on GalsadexEdits' BLOCKS, BLOCK_ENTITIES and
 * ITEMS registers. Each holder is created during class initialization in field order, while the
 * suppliers run later, when those registers fire.
 */
package com.galsadex.corecommunity.registry;

import com.galsadex.corecommunity.GalsadexEdits;
import com.galsadex.corecommunity.common.block.PokemonEggBlock;
import com.galsadex.corecommunity.common.block.PokemonEggIncubatorBlock;
import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.galsadex.corecommunity.common.block.entity.PokemonEggIncubatorBlockEntity;
import com.galsadex.corecommunity.common.item.PokemonEggItem;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;

public class galsadexRegistrator {
    /**
     * Has no body; calling it forces class initialization, which runs every registration below.
     */
    public static void init() {}

    /**
     * All three tag keys are built through rl, so they live in the hatrixedits namespace.
     */
    public static TagKey<Block> COBBLEWORKERS_INVENTORIES = BlockTags.create(rl("cobbleworkers_inventories"));
    public static TagKey<Block> COBBLEWORKERS_PRIORITY_INVENTORIES = BlockTags.create(rl("cobbleworkers_priority_inventories"));
    public static TagKey<EntityType<?>> REPLACEABLE_ANIMALS = TagKey.create(Registries.ENTITY_TYPE, rl("replaceable_animals"));

    public static final DeferredHolder<Block, Block> POKEMON_EGG_INCUBATOR = registerBlock("pokemon_egg_incubator",
        () -> new PokemonEggIncubatorBlock(BlockBehaviour.Properties.of()
            .strength(2.0F, 2.0F)
            .sound(SoundType.STONE)
            .noOcclusion()), true);

    /**
     * The supplier calls POKEMON_EGG_INCUBATOR.get() only when block entity types are registered,
     * which comes after blocks, so the block exists by then; build(null) passes no data-fixer
     * type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PokemonEggIncubatorBlockEntity>> POKEMON_EGG_INCUBATOR_BLOCK_ENTITY =
        GalsadexEdits.BLOCK_ENTITIES.register("pokemon_egg_incubator", () -> BlockEntityType.Builder.of(
            PokemonEggIncubatorBlockEntity::new, POKEMON_EGG_INCUBATOR.get()
        ).build(null));

    /**
     * Passes false so no plain BlockItem is made; the "pokemon_egg" item name is taken by
     * POKEMON_EGG_ITEM below, which places this block.
     */
    public static final DeferredHolder<Block, Block> POKEMON_EGG_BLOCK = registerBlock("pokemon_egg",
        () -> new PokemonEggBlock(BlockBehaviour.Properties.of()
            .strength(1.0F, 2.0F)
            .sound(SoundType.STONE)
            .noOcclusion()), false);

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PokemonEggBlockEntity>> POKEMON_EGG_BLOCK_ENTITY =
        GalsadexEdits.BLOCK_ENTITIES.register("pokemon_egg", () -> BlockEntityType.Builder.of(
            PokemonEggBlockEntity::new, POKEMON_EGG_BLOCK.get()
        ).build(null));

    /**
     * Stacks to one, and each new stack starts with an EGG_LEVEL component of 1.
     */
    public static final DeferredHolder<Item, Item> POKEMON_EGG_ITEM = registerItem("pokemon_egg",
        () -> new PokemonEggItem(POKEMON_EGG_BLOCK.get(), new Item.Properties().stacksTo(1)
            .component(PokemonDataComponents.EGG_LEVEL, 1)));

    public static DeferredHolder<Block, Block> registerBlock(String name, Supplier<Block> supplier, boolean hasItem) {
        DeferredBlock<Block> block = GalsadexEdits.BLOCKS.register(name, supplier);
        if(hasItem) {
            // The BlockItem reuses the block's name and calls block.get() inside its own supplier,
            // so the block is resolved only once blocks are registered.
            registerItem(name, () -> new BlockItem(block.get(), new Item.Properties()));
        }
        return block;
    }
    public static DeferredHolder<Item, Item> registerItem(String name, Supplier<Item> supplier) {
        return GalsadexEdits.ITEMS.register(name, supplier);
    }

    private static ResourceLocation rl(String rl) {
        return ResourceLocation.fromNamespaceAndPath("hatrixedits", rl);
    }
}
