/*
 * Registers the auto-drink upgrade item as a ticking backpack upgrade backed by
 * AutoDrinkingUpgrade. When the backpack asks for the upgrade instance, the factory reads the
 * item's stored container contents and hands those items to a new upgrade bound to the manager and
 * its data-holder slot.
 */
package com.sytatro.thirst_was_upgraded.item;

import com.sytatro.thirst_was_upgraded.inventory.AutoDrinkingUpgrade;
import com.tiviacz.travelersbackpack.components.BackpackContainerContents;
import com.tiviacz.travelersbackpack.init.ModDataComponents;
import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.UpgradeBase;
import com.tiviacz.travelersbackpack.items.upgrades.UpgradeItem;

import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.function.TriFunction;

public class AutoDrinkUpgradeItem extends UpgradeItem {

    public AutoDrinkUpgradeItem(Item.Properties properties) {
        super(properties, "auto_drink_upgrade");
    }

    @Override
    public boolean isTickingUpgrade() {
        // Returning true makes the backpack tick this upgrade rather than treat it as passive.
        return true;
    }

    @Override
    public Class<? extends UpgradeBase<?>> getUpgradeClass() {
        return AutoDrinkingUpgrade.class;
    }

    @Override
    public TriFunction<UpgradeManager, Integer, ItemStack, Optional<? extends UpgradeBase<?>>> getUpgrade() {
        return (upgradeManager, dataHolderSlot, upgradeStack) -> {
            // A stack with no saved container component gets a new BackpackContainerContents of
            // size 9, so the upgrade always receives an item list.
            BackpackContainerContents contents = upgradeStack.getOrDefault(ModDataComponents.BACKPACK_CONTAINER, new BackpackContainerContents(9));
            // Always returns a present Optional; there is no case where the item yields no
            // upgrade.
            return Optional.of(new AutoDrinkingUpgrade(upgradeManager, dataHolderSlot, contents.getItems()));
        };
    }
}
