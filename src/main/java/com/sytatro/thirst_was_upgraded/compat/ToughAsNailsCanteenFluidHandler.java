package com.sytatro.thirst_was_upgraded.compat;

import cn.mlus.thirst.content.purity.WaterPurity;

import com.sytatro.thirst_was_upgraded.util.WaterDrinkHelper;

import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

/**
 * Fluid handler of an empty "toughasnails" canteen: it takes one bottle's worth of water and turns
 * into the filled canteen for that water's purity. It holds nothing that can be drained.
 */
public class ToughAsNailsCanteenFluidHandler implements IFluidHandlerItem {
    private static final int WATER_PER_CANTEEN = 250;

    private ItemStack container;

    public ToughAsNailsCanteenFluidHandler(ItemStack container) {
        this.container = container;
    }

    @Override
    public ItemStack getContainer() {
        return container;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        return WATER_PER_CANTEEN;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return stack.is(Fluids.WATER);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if(resource.getAmount() < WATER_PER_CANTEEN || !isFluidValid(0, resource)) {
            return 0;
        }

        // Only an empty canteen whose filled form is registered takes the water.
        Optional<Item> filledCanteen = WaterDrinkHelper.getFilledToughAsNailsCanteen(container, WaterPurity.getPurity(resource));
        if(filledCanteen.isEmpty()) {
            return 0;
        }

        if(action.execute()) {
            container = new ItemStack(filledCanteen.get());
        }
        return WATER_PER_CANTEEN;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return FluidStack.EMPTY;
    }
}
