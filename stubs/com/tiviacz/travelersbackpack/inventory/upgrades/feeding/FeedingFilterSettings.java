// Stand-in for the backpack mod: the feeding filter, passing food that fits the hunger mode at index 1.
package com.tiviacz.travelersbackpack.inventory.upgrades.feeding;

import com.tiviacz.travelersbackpack.inventory.upgrades.FilterSettingsBase;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class FeedingFilterSettings extends FilterSettingsBase {
    public FeedingFilterSettings(ItemStackHandler storage, List<ItemStack> filterItems, List<Integer> filterSettings) {
        super(storage, filterItems, filterSettings, 9);
    }

    @Override
    public boolean matchesFilter(Player player, ItemStack stack) {
        int nutrition = stack.getItem().getNutrition();
        if(nutrition < 0)
            return false;

        int overflow = player.getFoodData().getFoodLevel() + nutrition - 20;
        return switch(filterSettings.get(1)) {
            case 1 -> overflow <= nutrition / 2;
            case 2 -> overflow <= 0;
            default -> true;
        };
    }
}
