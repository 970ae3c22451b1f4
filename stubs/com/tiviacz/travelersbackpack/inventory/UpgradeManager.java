// Stand-in for the backpack mod: builds the upgrades of a backpack's upgrade items and ticks them.
package com.tiviacz.travelersbackpack.inventory;

import com.tiviacz.travelersbackpack.inventory.upgrades.ITickableUpgrade;
import com.tiviacz.travelersbackpack.inventory.upgrades.UpgradeBase;
import com.tiviacz.travelersbackpack.items.upgrades.UpgradeItem;

import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UpgradeManager {
    private final BackpackWrapper wrapper;
    private final Map<Integer, UpgradeBase<?>> upgrades = new TreeMap<>();

    public UpgradeManager(BackpackWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public BackpackWrapper getWrapper() {
        return wrapper;
    }

    void onUpgradeSlotChanged(int slot) {
        upgrades.remove(slot);
        ItemStack stack = wrapper.getUpgrades().getStackInSlot(slot);
        if(stack.getItem() instanceof UpgradeItem item)
            item.getUpgrade().apply(this, slot, stack).ifPresent(upgrade -> upgrades.put(slot, upgrade));
    }

    public <T> Optional<T> getUpgrade(Class<T> type) {
        return upgrades.values().stream().filter(type::isInstance).map(type::cast).findFirst();
    }

    public void tick(Player player, Level level, BlockPos pos, int currentTick) {
        upgrades.forEach((slot, upgrade) -> {
            if(((UpgradeItem) wrapper.getUpgrades().getStackInSlot(slot).getItem()).isTickingUpgrade())
                ((ITickableUpgrade) upgrade).tick(player, level, pos, currentTick);
        });
    }
}
