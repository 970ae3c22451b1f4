// Stand-in for the backpack mod: an upgrade's filter slots.
package com.tiviacz.travelersbackpack.inventory.upgrades.filter;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FilterHandler extends ItemStackHandler {
    public FilterHandler(NonNullList<ItemStack> items, int size) {
        super(size);
        for(int slot = 0; slot < size; slot++)
            stacks.set(slot, items.get(slot));
    }
}
