/*
 * Wraps a container as a sided item handler that allows insertion and extraction only for certain
 * slot indexes, depending on the face being accessed; a null side lifts every restriction.
 */
package com.galsadex.corecommunity.util;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class CampfirePotInvWrapper extends InvWrapper {
    
    private final Direction side;
    
    public CampfirePotInvWrapper(Container inv, Direction side) {
        super(inv);
        this.side = side;
    }
    
    /**
        Output Slot: Index 0 (extracted from below).
        Slots 10-12: inserted from above only.
        Other slots: inserted from the horizontal sides only.
     */
    private boolean isValidInputSlot(int slot) {
        // A null side means no face was given, so every slot accepts input, including the result
        // slot.
        if (side == null) return true;
        if (slot == 0) return false; // Result slot
        
        // Slots 10, 11, 12
        if (slot == 10 || slot == 11 || slot == 12) {
            // Slots 10 to 12 take items only from above; the rest, apart from slot 0, take them
            // only from the four horizontal faces, whose axis is not Y.
            return side.equals(Direction.UP);
        }
        
        // Remaining slots
        return !side.getAxis().equals(Direction.Axis.Y);
    }
    
    private boolean isValidOutputSlot(int slot) {
        if (side == null) return true;
        
        if (slot == 0) {
            return side.equals(Direction.DOWN);
        }
        
        return false;
    }
    
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (isValidInputSlot(slot)) {
            return super.insertItem(slot, stack, simulate);
        }
        // A refused slot hands back the whole stack as the remainder that was not inserted.
        return stack;
    }
    
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        // Extraction is allowed from slot 0 through the bottom face and from any slot the same
        // face may insert into, e.g. slot 11 from UP or slot 3 from EAST; otherwise nothing is
        // removed.
        if (isValidOutputSlot(slot) || isValidInputSlot(slot)) {
             return super.extractItem(slot, amount, simulate);
        }
        return ItemStack.EMPTY;
    }
}
