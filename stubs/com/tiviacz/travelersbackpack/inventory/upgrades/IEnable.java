// Stand-in for the backpack mod: an upgrade that can be switched off on its item.
package com.tiviacz.travelersbackpack.inventory.upgrades;

import com.tiviacz.travelersbackpack.init.ModDataComponents;

public interface IEnable {
    default boolean isEnabled(UpgradeBase<?> upgrade) {
        return upgrade.getDataHolderStack().getOrDefault(ModDataComponents.UPGRADE_ENABLED, true);
    }
}
