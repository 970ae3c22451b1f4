// Stand-in for the backpack mod: the item of the tanks upgrade.
package com.tiviacz.travelersbackpack.items.upgrades;

import com.tiviacz.travelersbackpack.inventory.UpgradeManager;
import com.tiviacz.travelersbackpack.inventory.upgrades.UpgradeBase;
import com.tiviacz.travelersbackpack.inventory.upgrades.tanks.TanksUpgrade;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

import org.apache.commons.lang3.function.TriFunction;

public class TanksUpgradeItem extends UpgradeItem {
    public TanksUpgradeItem(Properties properties) {
        super(properties, "tanks_upgrade");
    }

    @Override
    public Class<? extends UpgradeBase<?>> getUpgradeClass() {
        return TanksUpgrade.class;
    }

    @Override
    public TriFunction<UpgradeManager, Integer, ItemStack, Optional<? extends UpgradeBase<?>>> getUpgrade() {
        return (manager, dataHolderSlot, stack) -> Optional.of(new TanksUpgrade(manager, dataHolderSlot));
    }
}
