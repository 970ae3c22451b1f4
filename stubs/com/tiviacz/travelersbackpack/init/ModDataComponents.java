// Stand-in for the backpack mod: the data components it keeps on upgrade items.
package com.tiviacz.travelersbackpack.init;

import com.tiviacz.travelersbackpack.components.BackpackContainerContents;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;

public class ModDataComponents {
    public static final Supplier<DataComponentType<BackpackContainerContents>> BACKPACK_CONTAINER = component();
    public static final Supplier<DataComponentType<List<Integer>>> FILTER_SETTINGS = component();
    public static final Supplier<DataComponentType<Boolean>> UPGRADE_ENABLED = component();

    /**
     * Bare unregistered types, unlike the mod, which registers its components.
     */
    private static <T> Supplier<DataComponentType<T>> component() {
        DataComponentType<T> type = new DataComponentType<>();
        return () -> type;
    }
}
