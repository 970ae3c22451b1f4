// Stand-in for NeoForge: a tank of one fluid up to a capacity.
package net.neoforged.neoforge.fluids.capability.templates;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

/**
 * Not an IFluidHandler here, with no fluid validator, drain by fluid or change callback that
 * NeoForge's tank has.
 */
public class FluidTank {
    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        if(resource.isEmpty() || !fluid.isEmpty() && !fluid.is(resource.getFluid()))
            return 0;
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if(action.execute() && filled > 0)
            fluid = fluid.isEmpty() ? resource.copyWithAmount(filled) : fluid.copyWithAmount(fluid.getAmount() + filled);
        return filled;
    }

    public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
        int drained = Math.min(fluid.getAmount(), maxDrain);
        FluidStack result = fluid.copyWithAmount(drained);
        if(action.execute() && drained > 0)
            fluid = drained == fluid.getAmount() ? FluidStack.EMPTY : fluid.copyWithAmount(fluid.getAmount() - drained);
        return result;
    }
}
