// Stand-in for Minecraft (not served here): a player's 36 slots and the off hand, ticked each level tick.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = new ArrayList<>(List.of(ItemStack.EMPTY));
    public int selected;
    private final Player player;

    public Inventory(Player player) { this.player = player; }
    public ItemStack getSelected() { return items.get(selected); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /**
     * Only fills the first empty slot with the whole stack, while Minecraft also merges into
     * matching stacks.
     */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).isEmpty()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }

    public void tick() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.get(slot).inventoryTick(player.level(), player, slot, selected == slot);
        }
    }
}
