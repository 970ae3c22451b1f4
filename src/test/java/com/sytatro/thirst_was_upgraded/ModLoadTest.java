package com.sytatro.thirst_was_upgraded;

import static org.junit.jupiter.api.Assertions.*;

import com.sytatro.thirst_was_upgraded.item.AutoDrinkUpgradeItem;
import com.sytatro.thirst_was_upgraded.registry.ModItems;
import com.tiviacz.travelersbackpack.init.ModCreativeTabs;
import host.Start;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import org.junit.jupiter.api.Test;

class ModLoadTest {
    static final IEventBus MOD_BUS = Start.loadMods();

    @Test
    void registersTheUpgradeItem() {
        assertInstanceOf(AutoDrinkUpgradeItem.class, BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("thirst_was_upgraded", "auto_drink_upgrade")).orElseThrow());
    }

    @Test
    void addsTheUpgradeToTheBackpackTabOnly() {
        assertEquals(Map.of(ModItems.AUTO_DRINK_UPGRADE.get(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS),
                MOD_BUS.post(new BuildCreativeModeTabContentsEvent(ModCreativeTabs.TRAVELERS_BACKPACK.getKey())).accepted);
        assertEquals(Map.of(), MOD_BUS.post(new BuildCreativeModeTabContentsEvent(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "tools")))).accepted);
    }
}
