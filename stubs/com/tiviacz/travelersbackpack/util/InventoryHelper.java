// Stand-in for the backpack mod: helpers over item handlers.
package com.tiviacz.travelersbackpack.util;

import com.tiviacz.travelersbackpack.components.BackpackContainerContents;

import java.util.function.BiPredicate;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InventoryHelper {
    /** Calls the function on each slot until it answers true. */
    public static boolean iterate(IItemHandler handler, BiPredicate<Integer, ItemStack> function) {
        for(int slot = 0; slot < handler.getSlots(); slot++) {
            if(function.test(slot, handler.getStackInSlot(slot)))
                return true;
        }
        return false;
    }

    /** Returns what did not fit. */
    public static ItemStack addItemStackToHandler(IItemHandler handler, ItemStack stack, boolean simulate) {
        for(int slot = 0; slot < handler.getSlots() && !stack.isEmpty(); slot++)
            stack = handler.insertItem(slot, stack, simulate);
        return stack;
    }

    public static BackpackContainerContents itemsToList(int size, IItemHandler handler) {
        BackpackContainerContents contents = new BackpackContainerContents(size);
        for(int slot = 0; slot < size; slot++)
            contents.getItems().set(slot, handler.getStackInSlot(slot).copyWithCount(handler.getStackInSlot(slot).getCount()));
        return contents;
    }
}
