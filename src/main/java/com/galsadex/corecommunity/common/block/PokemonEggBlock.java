/*
 * Placeable egg block whose state carries a hatch level and a lit flag, while its egg data lives
 * in a PokemonEggBlockEntity. Placement copies the level from the item's EGG_LEVEL. The ticker
 * drives the entity's countdown on both sides and adds a client step. Picking the block copies the
 * entity's components back onto the item, so an egg can go from block to item to block without
 * losing data.
 */
package com.galsadex.corecommunity.common.block;

import com.galsadex.corecommunity.common.block.entity.PokemonEggBlockEntity;
import com.galsadex.corecommunity.registry.PokemonDataComponents;
import com.galsadex.corecommunity.registry.galsadexRegistrator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.HitResult;

/**
 * A laid egg. LEVEL (1 to 5) shows how long it takes to hatch; LIT eggs count down twice as fast.
 */
public class PokemonEggBlock extends Block implements EntityBlock {
    /**
     * Only values 1 to 5 are allowed; setValue with anything else throws, which bounds what
     * EGG_LEVEL may hold on an item that is placed.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 5);

    public PokemonEggBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(LEVEL, 1).setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, or the setValue calls in the constructor and in
        // placement fail.
        builder.add(LEVEL, BlockStateProperties.LIT);
    }

    /**
     * A placed egg shows the level that its item carries.
     */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // An item without EGG_LEVEL places a level 1 egg; a stack carrying 3 places a level 3 egg,
        // as the block data test checks.
        return defaultBlockState().setValue(LEVEL, context.getItemInHand().getOrDefault(PokemonDataComponents.EGG_LEVEL, 1));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PokemonEggBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Any other block entity type gets no ticker.
        if (type != galsadexRegistrator.POKEMON_EGG_BLOCK_ENTITY.get()) return null;
        // The countdown runs on both sides; only the server tick hatches.
        return (tickLevel, pos, tickState, blockEntity) -> {
            PokemonEggBlockEntity.tick(tickLevel, pos, tickState, (PokemonEggBlockEntity) blockEntity);
            if (tickLevel.isClientSide()) PokemonEggBlockEntity.clientTick(tickLevel, pos, tickState, (PokemonEggBlockEntity) blockEntity);
        };
    }

    /**
     * The picked egg item carries the egg's data, so placing it again gives the same egg.
     */
    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) {
        ItemStack stack = super.getCloneItemStack(state, target, level, pos, player);
        if (level.getBlockEntity(pos) instanceof PokemonEggBlockEntity egg) {
            // Without the egg block entity, the parent's plain item is returned unchanged.
            stack.applyComponents(egg.collectComponents());
        }
        return stack;
    }
}
