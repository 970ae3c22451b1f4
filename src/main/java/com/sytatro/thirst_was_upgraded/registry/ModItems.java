/*
 * Declares the mod's deferred item register and its single auto-drink upgrade item, whose instance
 * is created by the supplier when the register runs.
 */
package com.sytatro.thirst_was_upgraded.registry;

import com.sytatro.thirst_was_upgraded.item.AutoDrinkUpgradeItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(
            BuiltInRegistries.ITEM, "thirst_was_upgraded"
    );

    /**
     * The holder resolves to the item only after registration has run.
     */
    public static final DeferredHolder<Item, Item> AUTO_DRINK_UPGRADE =
            ITEMS.register("auto_drink_upgrade", () -> new AutoDrinkUpgradeItem(new Item.Properties()));
}
