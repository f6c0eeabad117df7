/*
 * Fills the mod's replaceable-animals entity type tag with nine vanilla animal types under the
 * hatrixedits namespace during data generation. The parent provider calls addTags with the
 * resolved registry lookup and writes the tag as a data file. getName supplies the label shown for
 * this provider when the generator runs.
 */
package com.galsadex.corecommunity.datagen;

import com.galsadex.corecommunity.registry.galsadexRegistrator;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class EntityTypeTagProvider extends EntityTypeTagsProvider {
    public EntityTypeTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, ExistingFileHelper helper) {
        super(output, provider, "hatrixedits", helper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The tag key comes from the registrator, so its name and namespace are defined there
        // rather than in this provider.
        tag(galsadexRegistrator.REPLACEABLE_ANIMALS)
                .add(EntityType.COW)
                .add(EntityType.CHICKEN)
                .add(EntityType.PIG)
                .add(EntityType.RABBIT)
                .add(EntityType.SHEEP)
                .add(EntityType.SQUID)
                .add(EntityType.GLOW_SQUID)
                .add(EntityType.HORSE)
                .add(EntityType.DONKEY);
    }

    public String getName() {
        return "Galsadex Entity Provider";
    }
}
