// Stand-in for the backpack mod: a backpack's storage and upgrade slots.
package com.tiviacz.travelersbackpack.inventory;

import net.neoforged.neoforge.items.IItemHandlerModifiable;
import net.neoforged.neoforge.items.ItemStackHandler;

public class BackpackWrapper {
    private final ItemStackHandler storage;
    private final ItemStackHandler upgrades;
    private final UpgradeManager upgradeManager = new UpgradeManager(this);

    public BackpackWrapper(int storageSlots, int upgradeSlots) {
        this.storage = new ItemStackHandler(storageSlots);
        this.upgrades = new ItemStackHandler(upgradeSlots) {
            @Override
            protected void onContentsChanged(int slot) {
                upgradeManager.onUpgradeSlotChanged(slot);
            }
        };
    }

    public ItemStackHandler getStorage() {
        return storage;
    }

    public IItemHandlerModifiable getStorageForInputOutput() {
        return storage;
    }

    public ItemStackHandler getUpgrades() {
        return upgrades;
    }

    public UpgradeManager getUpgradeManager() {
        return upgradeManager;
    }

    /** The storage here is always loaded. */
    public void loadAdditionally(int type) {
    }
}
