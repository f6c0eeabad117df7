/*
 * Incubator block that faces the player who placed it and keeps its contents in a
 * PokemonEggIncubatorBlockEntity with two handlers, one for eggs and one for Poké Balls. Using an
 * item on it routes the item by tag and first simulates the insert. Only on the server does it
 * then perform the insert and record the user as owner. The ticker runs the entity's single tick
 * on both sides, with no client split.
 */
package com.galsadex.corecommunity.common.block;

import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.galsadex.corecommunity.common.block.entity.PokemonEggIncubatorBlockEntity;
import com.galsadex.corecommunity.registry.galsadexRegistrator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Holds one egg and optionally Poké Balls, put in by using them on the block; the player who does so owns the hatchling.
 */
public class PokemonEggIncubatorBlock extends Block implements EntityBlock {
    public PokemonEggIncubatorBlock(Properties properties) {
        super(properties);
        // Only LIT gets a default here; the facing is set at placement.
        registerDefaultState(defaultBlockState().setValue(BlockStateProperties.LIT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING, BlockStateProperties.LIT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The facing is the direction the player looks, so a player turned to yaw 180 places it
        // facing north.
        return defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, context.getHorizontalDirection());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PokemonEggIncubatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        if (type != galsadexRegistrator.POKEMON_EGG_INCUBATOR_BLOCK_ENTITY.get()) return null;
        return (tickLevel, pos, tickState, blockEntity) -> PokemonEggIncubatorBlockEntity.tick(tickLevel, pos, tickState, (PokemonEggIncubatorBlockEntity) blockEntity);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (!(level.getBlockEntity(pos) instanceof PokemonEggIncubatorBlockEntity incubator)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Any item tagged as a Poké Ball goes to ballHandler; everything else, eggs included, is
        // offered to itemHandler.
        ItemStackHandler handler = stack.is(CobblemonItemTags.POKE_BALLS) ? incubator.ballHandler : incubator.itemHandler;
        // The handler refuses what it does not take (a second egg, anything else) by returning it whole.
        ItemStack rest = handler.insertItem(0, stack, true);
        // If the simulation accepts nothing, the default use runs and the held item is left alone,
        // so a second egg or a stone stays in the hand at its full count.
        if (rest.getCount() == stack.getCount()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide()) {
            // The hand receives the remainder, which is EMPTY when a single egg goes in; each
            // successful insert, balls included, makes the user the owner.
            player.setItemInHand(hand, handler.insertItem(0, stack, false));
            incubator.owner = player.getUUID();
        }
        // SUCCESS on the client swings the arm; the server side reports CONSUME.
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }
}
