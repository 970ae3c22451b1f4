// Stand-in for NeoForge: a fluid handler on an item stack, whose container may change as it fills.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {
    ItemStack getContainer();
}
