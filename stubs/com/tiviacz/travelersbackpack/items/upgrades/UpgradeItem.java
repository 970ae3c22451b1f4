// Stand-in for the backpack mod: an item that installs an upgrade from a backpack's upgrade slot.
package com.tiviacz.travelersbackpack.items.upgrades;

import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.UpgradeBase;

import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.function.TriFunction;

public abstract class UpgradeItem extends Item {
    public UpgradeItem(Properties properties, String upgradeName) {
        super(properties);
    }

    public boolean isTickingUpgrade() {
        return false;
    }

    public abstract Class<? extends UpgradeBase<?>> getUpgradeClass();

    public abstract TriFunction<UpgradeManager, Integer, ItemStack, Optional<? extends UpgradeBase<?>>> getUpgrade();
}
