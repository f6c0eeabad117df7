// Stand-in for Cobblemon (not served here): the pasture block, whose block entity ticks.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public final class CobblemonBlocks {
    public static final Block PASTURE = Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("cobblemon", "pasture"), new PastureBlock());
    public static final BlockEntityType<PokemonPastureBlockEntity> PASTURE_ENTITY = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            ResourceLocation.fromNamespaceAndPath("cobblemon", "pasture"), BlockEntityType.Builder.of(PokemonPastureBlockEntity::new, PASTURE).build(null));

    public static class PastureBlock extends Block implements EntityBlock {
        /**
         * The pasture here has default block properties and no block-state properties, unlike
         * Cobblemon's, which has its own hardness and a facing state.
         */
        PastureBlock() { super(BlockBehaviour.Properties.of()); }

        @Override
        public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new PokemonPastureBlockEntity(pos, state); }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
            return level.isClientSide() ? null : (BlockEntityTicker<T>) PokemonPastureBlockEntity.TICKER;
        }
    }
}
