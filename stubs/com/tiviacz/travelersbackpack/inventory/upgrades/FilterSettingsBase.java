// Stand-in for the backpack mod: an upgrade's filter items and settings, asked what passes.
package com.tiviacz.travelersbackpack.inventory.upgrades;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public abstract class FilterSettingsBase {
    protected List<ItemStack> filterItems;
    protected List<Integer> filterSettings;

    public FilterSettingsBase(ItemStackHandler storage, List<ItemStack> filterItems, List<Integer> filterSettings, int filterSlotCount) {
        this.filterItems = filterItems;
        this.filterSettings = filterSettings;
    }

    public List<Integer> getSettings() {
        return filterSettings;
    }

    public void updateFilter(List<ItemStack> filterItems) {
        this.filterItems = filterItems;
    }

    public abstract boolean matchesFilter(Player player, ItemStack stack);
}
