// Stand-in for Cobbleworkers (not served here): puts a worker's items into inventories near its pasture.
package accieo.cobbleworkers.services;

import it.unimi.dsi.fastutil.longs.LongSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class InventoryService {
    public static final InventoryService INSTANCE = new InventoryService();
    private PlatformInventoryOps platformOps;

    public PlatformInventoryOps getPlatformOps() { return platformOps; }
    public final Container resolveInventory(Level level, BlockPos pos) { return level.getBlockEntity(pos) instanceof Container container ? container : null; }

    private ItemStack insertStack(Container inventory, ItemStack stack) {
        ItemStack rest = stack.copy();
        for (int slot = 0; slot < inventory.getContainerSize() && !rest.isEmpty(); slot++) {
            ItemStack existing = inventory.getItem(slot);
            int room = Math.min(inventory.getMaxStackSize(), rest.getMaxStackSize()) - existing.getCount();
            if (room > 0 && (existing.isEmpty() || ItemStack.isSameItemSameComponents(existing, rest))) {
                int moved = Math.min(room, rest.getCount());
                inventory.setItem(slot, rest.copyWithCount(existing.getCount() + moved));
                rest.shrink(moved);
            }
        }
        inventory.setChanged();
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }

    public final ItemStack tryDepositAt(Level world, BlockPos inventoryPos, ItemStack stack) {
        Container container = resolveInventory(world, inventoryPos);
        return container == null ? stack : insertStack(container, stack);
    }

    public final BlockPos getBestInventoryPos(Level world, ItemStack stack, Set<? extends BlockPos> inventories, LongSet whitelist) {
        return inventories.stream().filter(pos -> resolveInventory(world, pos) != null).findFirst().orElse(null);
    }

    public interface PlatformInventoryOps {
        ItemStack tryDeposit(Level level, BlockPos pos, ItemStack stack);
    }
}
