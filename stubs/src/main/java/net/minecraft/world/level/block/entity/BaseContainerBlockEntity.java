// Stand-in for Minecraft (not served here): a block entity whose 27 slots form a container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Concrete with a fixed 27 slots here; in Minecraft it is abstract.
 */
public class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);

    public BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) { super(type, pos, blockState); }
    @Override public int getContainerSize() { return items.getContainerSize(); }
    @Override public ItemStack getItem(int slot) { return items.getItem(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.setItem(slot, stack); }
}
