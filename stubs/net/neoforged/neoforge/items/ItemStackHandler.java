// Stand-in for NeoForge: an inventory backed by a list of stacks, up to 64 a slot.
package net.neoforged.neoforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        this.stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if(stack.isEmpty() || !isItemValid(slot, stack)
                || !existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack))
            return stack;
        // Caps at 64, ignoring the item's max stack size NeoForge applies.
        int moved = Math.min(64 - existing.getCount(), stack.getCount());
        if(moved <= 0)
            return stack;
        if(!simulate)
            setStackInSlot(slot, stack.copyWithCount(existing.getCount() + moved));
        // Gives back a zero-count copy when all fits, where NeoForge returns ItemStack.EMPTY.
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    @Override
    public String toString() {
        return stacks.stream().filter(stack -> !stack.isEmpty()).toList().toString();
    }
}
