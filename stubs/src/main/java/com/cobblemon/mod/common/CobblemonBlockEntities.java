// Stand-in for Cobblemon (not served here): the Cobblemon block entity types that the host uses.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class CobblemonBlockEntities {
    public static final BlockEntityType<PokemonPastureBlockEntity> PASTURE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("cobblemon", "pasture"), BlockEntityType.Builder.of(PokemonPastureBlockEntity::new, CobblemonBlocks.PASTURE).build(null));
}
