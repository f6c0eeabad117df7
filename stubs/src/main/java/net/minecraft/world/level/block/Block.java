// Stand-in for Minecraft (not served here): a block type, with NeoForge's pick-block hook.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.HitResult;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    protected final StateDefinition.Builder<Block, BlockState> stateDefinition = new StateDefinition.Builder<>();
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        createBlockStateDefinition(stateDefinition);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        stateDefinition.properties.forEach(property -> values.put(property, property.getPossibleValues().iterator().next()));
        defaultBlockState = new BlockState(this, values);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public Properties properties() { return properties; }
    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player) { return new ItemStack(this); }
    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
