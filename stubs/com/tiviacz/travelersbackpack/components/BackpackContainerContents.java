// Stand-in for the backpack mod: stacks stored on an item, such as an upgrade's filter slots.
package com.tiviacz.travelersbackpack.components;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record BackpackContainerContents(NonNullList<ItemStack> getItems) {
    public BackpackContainerContents(int size) {
        this(NonNullList.withSize(size, ItemStack.EMPTY));
    }
}
