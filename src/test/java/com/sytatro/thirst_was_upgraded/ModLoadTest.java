/*
 * Checks, against the host's loaded mods, that the upgrade item is registered and placed in the
 * backpack's creative tab only, and that empty canteens get a fluid handler that turns water into
 * the canteen of its purity. The static block sets the order the canteen tests depend on:
 * capabilities are registered once before any canteen item exists and once after. This lets the
 * tests see both what registration does without canteens and the handlers it attaches once they
 * exist.
 */
package com.sytatro.thirst_was_upgraded;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.content.purity.*;
import com.sytatro.thirst_was_upgraded.item.*;
import com.sytatro.thirst_was_upgraded.registry.*;
import com.tiviacz.travelersbackpack.init.*;
import host.*;
import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.*;
import net.neoforged.neoforge.fluids.capability.IFluidHandler.FluidAction;
import org.junit.jupiter.api.*;

class ModLoadTest {
    static final IEventBus MOD_BUS = Start.loadMods();
    static final boolean CAPABILITY_WITHOUT_CANTEENS;

    static {
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        // True if the first posting left any item fluid-handler provider; the canteen test expects
        // false, so nothing is attached while no canteen items exist.
        CAPABILITY_WITHOUT_CANTEENS = !Capabilities.FluidHandler.ITEM.providers.isEmpty();
        Start.registerCanteens();
        // Posted again after the canteens exist, so their handlers can be provided.
        MOD_BUS.post(new RegisterCapabilitiesEvent());
    }

    @Test
    void registersTheUpgradeItem() {
        assertInstanceOf(AutoDrinkUpgradeItem.class, BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("thirst_was_upgraded", "auto_drink_upgrade")).orElseThrow());
    }

    @Test
    void addsTheUpgradeToTheBackpackTabOnly() {
        assertEquals(Map.of(ModItems.AUTO_DRINK_UPGRADE.get(), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS),
                MOD_BUS.post(new BuildCreativeModeTabContentsEvent(ModCreativeTabs.TRAVELERS_BACKPACK.getKey())).accepted);
        // A tab that is not the backpack's must receive nothing from the mod.
        assertEquals(Map.of(), MOD_BUS.post(new BuildCreativeModeTabContentsEvent(new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "tools")))).accepted);
    }

    @Test
    void emptyCanteenFilledWithWaterBecomesTheCanteenOfItsPurity() {
        IFluidHandlerItem handler = Start.toughAsNails("empty_iron_canteen").getCapability(Capabilities.FluidHandler.ITEM);
        // Simulating with 1000 mB still reports one canteen's 250 and leaves the stack as it was,
        // since fill only swaps the container on execute.
        assertEquals(250, handler.fill(new FluidStack(Fluids.WATER, 1000), FluidAction.SIMULATE));
        assertEquals("1 toughasnails:empty_iron_canteen", handler.getContainer().toString());
        // Exactly 250 mB is enough; executing with purity 3 replaces the container with the
        // purified iron canteen.
        assertEquals(250, handler.fill(WaterPurity.addPurity(new FluidStack(Fluids.WATER, 250), 3), FluidAction.EXECUTE));
        assertEquals("1 toughasnails:iron_purified_water_canteen", handler.getContainer().toString());
    }

    @Test
    void onlyEmptyCanteensTakeOnlyEnoughWater() {
        assertFalse(CAPABILITY_WITHOUT_CANTEENS);
        // A canteen that already holds water gets no handler at all.
        assertNull(Start.toughAsNails("water_canteen").getCapability(Capabilities.FluidHandler.ITEM));
        IFluidHandlerItem handler = Start.toughAsNails("canteen").getCapability(Capabilities.FluidHandler.ITEM);
        // Both fills must refuse: a fluid that is not water, and water 1 mB short of a canteen.
        assertEquals(0, handler.fill(new FluidStack(new Fluid(), 1000), FluidAction.EXECUTE) + handler.fill(new FluidStack(Fluids.WATER, 249), FluidAction.EXECUTE));
        assertTrue(handler.drain(250, FluidAction.EXECUTE).isEmpty());
        assertEquals("1 toughasnails:canteen", handler.getContainer().toString());
    }
}
