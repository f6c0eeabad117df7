// Stand-in for Minecraft (not served here): entity type tags.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class EntityTypeTagsProvider extends TagsProvider<EntityType<?>> {
    public EntityTypeTagsProvider(PackOutput out, CompletableFuture<HolderLookup.Provider> lookup, String modId, ExistingFileHelper helper) {
        // Drops modId and helper, which NeoForge passes to TagsProvider.
        super(out, Registries.ENTITY_TYPE, lookup);
    }
}
