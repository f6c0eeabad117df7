package com.galsadex.corecommunity.mixin.cobbleworkers;

import accieo.cobbleworkers.services.InventoryService;

import com.galsadex.corecommunity.registry.galsadexRegistrator;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Replaces methods of InventoryService; remap is off, so target and member names are used as
 * written.
 */
@Mixin(value = InventoryService.class, remap = false)
public abstract class MixinInventoryService {
    @Shadow
    public abstract @Nullable Container resolveInventory(@NotNull Level level, @NotNull BlockPos pos);

    /**
     * This body never runs; Mixin binds calls here to the target's own private insertStack.
     */
    @Shadow
    private ItemStack insertStack(Container inventory, ItemStack stack) {
        throw new AssertionError();
    }

    /**
     * Only blocks in the COBBLEWORKERS_INVENTORIES tag pass, both for depositing and for choosing
     * a target.
     */
    @Unique
    public final boolean blockValidator(Level level, BlockPos pos){
        BlockState state = level.getBlockState(pos);
        return state.is(galsadexRegistrator.COBBLEWORKERS_INVENTORIES);

    }
    
    /**
     * @reason Only deposits into tagged inventories and tries item handler capabilities first.
     */
    @Overwrite
    public final @NotNull ItemStack tryDepositAt(@NotNull Level world, @NotNull BlockPos inventoryPos, @NotNull ItemStack stack) {

        // An empty stack returns EMPTY, meaning nothing is left over for the caller.
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // An untagged block keeps the whole stack, so the caller sees that nothing was deposited.
        if(!blockValidator(world, inventoryPos)){
            return stack;
        }

        // Check if block has an IItemHandler capability
        IItemHandler upCap = world.getCapability(Capabilities.ItemHandler.BLOCK, inventoryPos, Direction.UP);
        // Both the top face and the sideless handler are queried, since a block can expose a
        // different handler per side.
        IItemHandler cap = world.getCapability(Capabilities.ItemHandler.BLOCK, inventoryPos, null);

        // No capability: fall back to a vanilla container, then to the platform ops
        // If neither accepts it, the stack is returned unchanged
        if(upCap == null && cap == null){
            Container container = resolveInventory(world,inventoryPos);
            if(container != null){
                return insertStack(container,stack);
            }else{
                InventoryService.PlatformInventoryOps ops = InventoryService.INSTANCE.getPlatformOps();
                if(ops != null){
                    ItemStack res = ops.tryDeposit(world, inventoryPos, stack);
                    if (res != null) return res;
                }
                return stack;
            }
        }

        // Works on a copy so the caller's stack object is never passed to the handlers.
        ItemStack remainder = stack.copy();


        // Insert into up cap
        if(upCap != null){
            // The top face is filled first, and only what it rejects goes on to the sideless
            // handler.
            remainder = ItemHandlerHelper.insertItemStacked(upCap,remainder,false);
        }

        // Insert into cap
        if(!remainder.isEmpty() && cap != null){
            remainder = ItemHandlerHelper.insertItemStacked(cap,remainder,false);
        }

        // Whatever could not be placed; EMPTY means the whole stack went in.
        return remainder;
    }



    /**
     * @reason Prefers priority inventories and inventories that already hold the item.
     */
    @Overwrite
    public final @Nullable BlockPos getBestInventoryPos(@NotNull Level world, @NotNull ItemStack stack, @NotNull Set<? extends BlockPos> inventories, @Nullable LongSet whitelist) {
        // Null means there is no target inventory.
        if (inventories.isEmpty() || stack.isEmpty()) {
            return null;
        }

        // Keeps only whitelisted positions (by packed long) that carry the inventory tag, then
        // puts priority-tagged blocks ahead of the rest.
        List<BlockPos> sortedInventories = inventories.stream().map(pos -> (BlockPos) pos).filter(pos -> (whitelist == null || whitelist.contains(pos.asLong()))).filter((pos) -> blockValidator(world, pos)).sorted(Comparator.comparingInt(pos -> world.getBlockState(pos).is(galsadexRegistrator.COBBLEWORKERS_PRIORITY_INVENTORIES) ? 0 : 1)).toList();

        // Fallback target: the first inventory seen with room, used only when no later one is a
        // priority or top-up match.
        BlockPos firstEmpty = null;
        for (BlockPos pos : sortedInventories) {
            // try both the up side cap and the general cap
            IItemHandler upCap = world.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
            IItemHandler cap = world.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
            if(upCap == null && cap == null){

                Container container = resolveInventory(world, pos);

                if (container == null) {
                    continue;
                }

                int size = container.getContainerSize();
                for (int slot = 0; slot < size; slot++) {
                    ItemStack existing = container.getItem(slot);
                    // A partial stack of the same item and components picks this inventory at
                    // once.
                    if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack) && existing.getCount() < existing.getMaxStackSize()) {
                        return pos;
                    }
                    // An empty slot is remembered only if no earlier inventory already qualified.
                    if (!existing.isEmpty() || firstEmpty != null) continue;
                    firstEmpty = pos;
                }
                // Plain containers never reach the handler simulation below.
                continue;

            }

            // Simulated inserts only, so choosing a target moves no items.
            ItemStack simulated = stack.copy();
            if(upCap != null){
                simulated = ItemHandlerHelper.insertItemStacked(upCap,simulated,true);
            }

            if(!simulated.isEmpty() && cap != null){
                simulated = ItemHandlerHelper.insertItemStacked(cap,simulated,true);
            }

            // can insert at least one item
            if (simulated.getCount() < stack.getCount()) {
                // Aggressive selection:
                // 1. If it's a priority inventory, use it immediately.
                // 2. If it already has at least one stack of this item type, use it (top-up).
                // 3. Otherwise, only remember it if we haven't found an inventory with space yet.
                // 4. We continue scanning in case a later inventory matches 1 or 2,
                //    otherwise the FIRST one that has ANY space is used.
                
                if (galsadex$hasMatchingStack(upCap, stack) || galsadex$hasMatchingStack(cap, stack) || world.getBlockState(pos).is(galsadexRegistrator.COBBLEWORKERS_PRIORITY_INVENTORIES)) {
                    // A top-up match or a priority block wins immediately, even over an earlier
                    // fallback.
                    return pos;
                }
                
                // Keeps the first inventory with room, not the last.
                if (firstEmpty == null) {
                    firstEmpty = pos;
                }
            }
        }

        return firstEmpty;
    }

    /**
     * True only if a slot already holds the same item, is below its limit, and accepts at least
     * one more in simulation.
     */
    @Unique
    private static boolean galsadex$hasMatchingStack(@Nullable IItemHandler handler, ItemStack stack) {
        if (handler == null) {
            return false;
        }
        
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack existing = handler.getStackInSlot(i);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                if (existing.getCount() < handler.getSlotLimit(i)) {
                    if (handler.insertItem(i, stack, true).getCount() < stack.getCount()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
