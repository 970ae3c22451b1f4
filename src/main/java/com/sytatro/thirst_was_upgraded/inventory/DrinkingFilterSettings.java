/*
 * Holds the auto-drink filter: the filter items plus an integer settings list, read by index.
 * THIRST_MODE selects how much overflow above full thirst is tolerated, and PURITY_MODE selects
 * whether only pure water is allowed. matchesFilter checks an item against both rules, while the
 * upgrade calls shouldDrink and allowsPurity directly for tank sips. Out-of-range or missing
 * settings fall back to half hydration and allow all water.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import com.sytatro.thirst_was_upgraded.util.WaterDrinkHelper;
import com.tiviacz.travelersbackpack.inventory.upgrades.FilterSettingsBase;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;

public class DrinkingFilterSettings extends FilterSettingsBase {
    public static final int UNUSED_ALLOW_MODE = 0;
    public static final int THIRST_MODE = 1;
    public static final int PURITY_MODE = 2;
    public static final int ALLOW = 0;
    public static final int BLOCK = 1;
    public static final int ALWAYS_DRINK = 0;
    public static final int HALF_HYDRATION = 1;
    public static final int FULL_HYDRATION = 2;
    public static final int PURE_ONLY = 0;
    public static final int ALLOW_ALL_WATER = 1;

    public DrinkingFilterSettings(ItemStackHandler storage, List<ItemStack> filterItems, List<Integer> filterSettings) {
        super(storage, filterItems, filterSettings, 9);
    }

    @Override
    public boolean matchesFilter(Player player, ItemStack stack) {
        if(!WaterDrinkHelper.isAutoDrinkable(player, stack)) {
            return false;
        }

        return compareThirstLevel(player, stack) && comparePurity(stack);
    }

    public boolean compareThirstLevel(Player player, ItemStack stack) {
        ItemStack hydrationSource = WaterDrinkHelper.getHydrationSource(stack, WaterDrinkHelper.getPurity(stack));
        int hydration = WaterDrinkHelper.getHydration(hydrationSource);
        return shouldDrink(player, hydration);
    }

    public boolean shouldDrink(Player player, int hydration) {
        int mode = getSetting(THIRST_MODE, HALF_HYDRATION);
        if(mode < ALWAYS_DRINK || mode > FULL_HYDRATION) {
            mode = HALF_HYDRATION;
        }

        // Overflow is how far thirst would rise past 20. For example, thirst 15 plus hydration 8
        // gives overflow 3.
        int overflow = AutoDrinkingUpgrade.getThirst(player) + hydration - 20;
        if(mode == ALWAYS_DRINK) {
            return hydration > 0 && AutoDrinkingUpgrade.getThirst(player) < 20;
        }

        if(mode == HALF_HYDRATION) {
            // Half mode allows wasting up to half the drink. With the example above, 3 <= 8 / 2 =
            // 4, so it drinks; full mode would refuse because 3 > 0.
            return hydration > 0 && overflow <= hydration / 2;
        }

        if(mode == FULL_HYDRATION) {
            // Full mode drinks only when the whole drink fits under 20.
            return hydration > 0 && overflow <= 0;
        }

        return false;
    }

    private boolean comparePurity(ItemStack stack) {
        if(!WaterDrinkHelper.isWaterContainer(stack)) {
            return true;
        }

        return allowsPurity(WaterDrinkHelper.getPurity(stack));
    }

    public boolean allowsPurity(int purity) {
        int mode = getSetting(PURITY_MODE, ALLOW_ALL_WATER);
        if(mode != PURE_ONLY && mode != ALLOW_ALL_WATER) {
            mode = ALLOW_ALL_WATER;
        }

        // Purity 3 or higher counts as pure water
        return mode == ALLOW_ALL_WATER || purity >= 3;
    }

    /**
     * A settings list too short for the index returns the fallback instead of throwing.
     */
    private int getSetting(int index, int fallback) {
        return filterSettings.size() <= index ? fallback : filterSettings.get(index);
    }
}
