// Stand-in for NeoForge (not served here): puts a stack into matching slots first, then into empty ones.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.isEmpty()) return stack;
        for (boolean emptySlots : new boolean[]{false, true}) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.isEmpty(); slot++) {
                ItemStack inSlot = inventory.getStackInSlot(slot);
                if (emptySlots ? inSlot.isEmpty() : ItemStack.isSameItemSameComponents(inSlot, stack) && !inSlot.isEmpty()) {
                    stack = inventory.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
