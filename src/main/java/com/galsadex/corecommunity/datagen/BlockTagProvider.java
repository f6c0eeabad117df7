/*
 * Generates block tag data under the hatrixedits namespace during data generation. The game's
 * pickaxe-mineable tag gains the egg block and the incubator, and the dirt tag gains both nylium
 * blocks. The parent provider calls addTags with the resolved registry lookup and writes the
 * resulting tags as data files.
 */
package com.galsadex.corecommunity.datagen;

import com.galsadex.corecommunity.registry.galsadexRegistrator;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class BlockTagProvider extends BlockTagsProvider{
    public BlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, ExistingFileHelper helper) {
        super(output, provider, "hatrixedits", helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The .get() calls need the deferred registry entries to be registered, which is already
        // true by the time data generation calls addTags.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(galsadexRegistrator.POKEMON_EGG_BLOCK.get(), galsadexRegistrator.POKEMON_EGG_INCUBATOR.get());
        tag(BlockTags.DIRT)
                .add(Blocks.WARPED_NYLIUM)
                .add(Blocks.CRIMSON_NYLIUM);
    }

    public String getName() {
        return "Galsadex Block Tags Provider";
    }
}
