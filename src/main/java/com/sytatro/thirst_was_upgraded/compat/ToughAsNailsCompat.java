/*
 * Finds the Tough As Nails canteen items present in the item registry and gives them a
 * fluid-handler item capability. A handler is built only for stacks the helper reports as empty
 * canteens; other stacks of those items get none.
 */
package com.sytatro.thirst_was_upgraded.compat;

import com.sytatro.thirst_was_upgraded.util.WaterDrinkHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class ToughAsNailsCompat {
    private static final String[] MATERIALS = new String[]{"", "leather", "copper", "iron", "gold", "diamond", "netherite"};

    private ToughAsNailsCompat() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        List<Item> emptyCanteens = new ArrayList<>();
        for(String material : MATERIALS) {
            // The blank entry maps to the plain canteen path and every other material to an
            // empty_<material>_canteen path; names missing from the registry are skipped instead
            // of failing.
            String path = material.isEmpty() ? "canteen" : "empty_" + material + "_canteen";
            BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("toughasnails", path)).ifPresent(emptyCanteens::add);
        }

        // With no canteens found, nothing is registered for any item.
        if(emptyCanteens.isEmpty())
            return;

        event.registerItem(Capabilities.FluidHandler.ITEM,
                (stack, context) -> WaterDrinkHelper.isEmptyToughAsNailsCanteen(stack) ? new ToughAsNailsCanteenFluidHandler(stack) : null,
                emptyCanteens.toArray(Item[]::new));
    }
}
