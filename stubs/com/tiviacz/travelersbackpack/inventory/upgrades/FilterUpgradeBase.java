// Stand-in for the backpack mod: an upgrade with filter slots and filter settings.
package com.tiviacz.travelersbackpack.inventory.upgrades;

import com.tiviacz.travelersbackpack.init.ModDataComponents;
import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.filter.FilterHandler;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public abstract class FilterUpgradeBase<U, F extends FilterSettingsBase> extends UpgradeBase<U> {
    protected final FilterHandler filter;
    private final int filterSlotCount;
    private final F filterSettings;

    public FilterUpgradeBase(UpgradeManager manager, int dataHolderSlot, Point tabSize, int filterSlotCount, int settingsCount, NonNullList<ItemStack> filterItems, List<String> filterTags) {
        super(manager, dataHolderSlot, tabSize);
        this.filterSlotCount = filterSlotCount;
        this.filter = createFilter(filterItems, filterItems.size());
        this.filterSettings = createFilterSettings(manager, filterItems, filterTags);
    }

    public abstract boolean hasTagSelector();

    public abstract List<Integer> getFilter();

    public abstract F createFilterSettings(UpgradeManager manager, NonNullList<ItemStack> filterItems, List<String> filterTags);

    protected FilterHandler createFilter(NonNullList<ItemStack> items, int size) {
        return new FilterHandler(items, size);
    }

    public FilterHandler getFilterHandler() {
        return filter;
    }

    public F getFilterSettings() {
        return filterSettings;
    }

    public int getFilterSlotCount() {
        return filterSlotCount;
    }

    /** Settings chosen on the upgrade's tab: kept on its item and used by its filter. */
    public void setFilterSettings(List<Integer> settings) {
        updateDataHolderUnchecked(ModDataComponents.FILTER_SETTINGS.get(), settings);
        filterSettings.filterSettings = settings;
    }
}
