// Stand-in for the backpack mod: an installed upgrade, with its item in an upgrade slot and a cooldown.
package com.tiviacz.travelersbackpack.inventory.upgrades;

import com.tiviacz.travelersbackpack.client.screens.BackpackScreen;
import com.tiviacz.travelersbackpack.client.screens.widgets.WidgetBase;
import com.tiviacz.travelersbackpack.inventory.UpgradeManager;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;

public abstract class UpgradeBase<T> {
    private final UpgradeManager upgradeManager;
    private final int dataHolderSlot;
    private final Point tabSize;
    private int cooldown;

    public UpgradeBase(UpgradeManager upgradeManager, int dataHolderSlot, Point tabSize) {
        this.upgradeManager = upgradeManager;
        this.dataHolderSlot = dataHolderSlot;
        this.tabSize = tabSize;
    }

    public UpgradeManager getUpgradeManager() {
        return upgradeManager;
    }

    public int getDataHolderSlot() {
        return dataHolderSlot;
    }

    public Point getTabSize() {
        return tabSize;
    }

    public ItemStack getDataHolderStack() {
        return upgradeManager.getWrapper().getUpgrades().getStackInSlot(dataHolderSlot);
    }

    public <V> void updateDataHolderUnchecked(DataComponentType<V> type, V value) {
        getDataHolderStack().set(type, value);
    }

    public int getCooldown() {
        return cooldown;
    }

    public void setCooldown(int cooldown) {
        this.cooldown = cooldown;
    }

    public boolean hasCooldown() {
        return cooldown > 0;
    }

    public abstract WidgetBase<BackpackScreen> createWidget(BackpackScreen screen, int x, int y);
}
