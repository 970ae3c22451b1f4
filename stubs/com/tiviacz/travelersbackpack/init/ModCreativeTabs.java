// Stand-in for the backpack mod: its creative tab.
package com.tiviacz.travelersbackpack.init;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ModCreativeTabs {
    /**
     * Only a key: unlike the mod, no tab is registered behind it.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TRAVELERS_BACKPACK = DeferredHolder.create(
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("travelersbackpack", "travelersbackpack")));
}
