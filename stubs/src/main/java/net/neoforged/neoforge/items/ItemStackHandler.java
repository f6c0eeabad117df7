// Stand-in for NeoForge (not served here): an item handler holding its own stacks.
package net.neoforged.neoforge.items;

import java.util.*;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike NeoForge's class, this one has no NBT save or load, so its contents live only in memory.
 */
public class ItemStackHandler implements IItemHandler {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override public int getSlots() { return stacks.size(); }
    @Override public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }
    @Override public int getSlotLimit(int slot) { return 64; }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        ItemStack existing = stacks.get(slot);
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(stack, existing)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - existing.getCount();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            stacks.set(slot, stack.copyWithCount(existing.getCount() + moved));
            onContentsChanged(slot);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        int moved = Math.min(amount, existing.getCount());
        if (moved <= 0) return ItemStack.EMPTY;
        if (!simulate) {
            stacks.set(slot, existing.copyWithCount(existing.getCount() - moved));
            onContentsChanged(slot);
        }
        return existing.copyWithCount(moved);
    }

    protected void onContentsChanged(int slot) {}
}
