/*
 * Registers the mod's items on the mod event bus and adds the auto-drink upgrade to the Traveler's
 * Backpack creative tab. It also hooks Tough As Nails canteen capability registration into the
 * same bus, so all three are in place before the bus fires those events.
 */
package com.sytatro.thirst_was_upgraded;

import com.sytatro.thirst_was_upgraded.compat.ToughAsNailsCompat;
import com.sytatro.thirst_was_upgraded.registry.ModItems;
import com.tiviacz.travelersbackpack.init.ModCreativeTabs;

import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@Mod("thirst_was_upgraded")
public class ThirstWasUpgraded {
    public static final String MOD_ID = "thirst_was_upgraded";

    public ThirstWasUpgraded(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        modEventBus.addListener(this::addCreativeTabItems);
        modEventBus.addListener(ToughAsNailsCompat::registerCapabilities);
    }

    private void addCreativeTabItems(BuildCreativeModeTabContentsEvent event) {
        // The tab event fires once per tab, so this check keeps the upgrade out of every other
        // tab.
        if(event.getTabKey().equals(ModCreativeTabs.TRAVELERS_BACKPACK.getKey())) {
            event.accept(ModItems.AUTO_DRINK_UPGRADE.get(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
