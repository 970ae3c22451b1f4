// Stand-in for NeoForge: an amount of a fluid, in mB, with data components.
package net.neoforged.neoforge.fluids;

import java.util.HashMap;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.world.level.material.Fluid;

public final class FluidStack extends DataComponentHolder {
    public static final FluidStack EMPTY = new FluidStack(null, 0);
    private final Fluid fluid;
    /**
     * Fixed once made, where NeoForge's stack can grow, shrink or be set.
     */
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0;
    }

    public boolean is(Fluid fluid) {
        return this.fluid == fluid;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return amount;
    }

    public FluidStack copyWithAmount(int amount) {
        FluidStack copy = new FluidStack(fluid, amount);
        copy.components = new HashMap<>(components);
        return copy;
    }
}
