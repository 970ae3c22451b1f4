// Stand-in for the backpack mod: the upgrade that gives a backpack its left and right fluid tanks.
package com.tiviacz.travelersbackpack.inventory.upgrades.tanks;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.WidgetBase;
import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.Point;
import com.tiviacz.travelersbackpack.inventory.upgrades.UpgradeBase;

import net.neoforged.neoforge.fluids.capability.templates.FluidTank;

public class TanksUpgrade extends UpgradeBase<TanksUpgrade> {
    private final FluidTank leftTank = new FluidTank(4000);
    private final FluidTank rightTank = new FluidTank(4000);

    public TanksUpgrade(UpgradeManager manager, int dataHolderSlot) {
        super(manager, dataHolderSlot, new Point(0, 0));
    }

    public FluidTank getLeftTank() {
        return leftTank;
    }

    public FluidTank getRightTank() {
        return rightTank;
    }

    /** The tanks have no settings tab here. */
    @Override
    public WidgetBase<BackpackScreen> createWidget(BackpackScreen screen, int x, int y) {
        return null;
    }
}
