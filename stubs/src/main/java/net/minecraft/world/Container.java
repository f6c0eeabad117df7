// Stand-in for Minecraft (not served here): slots of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /**
     * Abstract in Minecraft; this stub splits the slot's stack.
     */
    default ItemStack removeItem(int slot, int amount) {
        ItemStack removed = getItem(slot).split(amount);
        setChanged();
        return removed;
    }

    default int getMaxStackSize() { return 64; }

    default void setChanged() {}

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }
}
