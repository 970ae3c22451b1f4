/*
 * Checks the upgrade with a tanks upgrade beside it: sipping water from the tanks, and how the
 * thirst and purity modes in the filter settings decide what is drunk. The drinking upgrade sits
 * in upgrade slot 1. drink rewrites its settings, stores one item and reports the thirst after the
 * check at tick 20. settings builds filter settings straight from a list whose second and third
 * entries are the thirst and purity modes.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.content.purity.*;
import cn.mlus.thirst.foundation.common.capability.*;
import com.sytatro.thirst_was_upgraded.registry.*;
import com.tiviacz.travelersbackpack.init.*;
import com.tiviacz.travelersbackpack.inventory.*;
import com.tiviacz.travelersbackpack.inventory.upgrades.tanks.*;
import host.*;
import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.material.*;
import net.neoforged.neoforge.fluids.*;
import net.neoforged.neoforge.fluids.capability.*;
import net.neoforged.neoforge.fluids.capability.templates.*;
import org.junit.jupiter.api.*;

class TankAndFilterTest {
    static {
        Start.loadMods();
    }

    final BackpackWrapper backpack = Start.backpack(Start.TANKS_UPGRADE, ModItems.AUTO_DRINK_UPGRADE.get());
    final TanksUpgrade tanks = backpack.getUpgradeManager().getUpgrade(TanksUpgrade.class).orElseThrow();

    static void fill(FluidTank tank, Fluid fluid, int amount) {
        tank.fill(new FluidStack(fluid, amount), IFluidHandler.FluidAction.EXECUTE);
    }

    static int thirst(Player player) {
        return player.getData(ModAttachment.PLAYER_THIRST).getThirst();
    }

    /** The thirst after the first check, with these settings on the upgrade's item. */
    int drink(List<Integer> settings, int thirst, ItemStack stored) {
        backpack.getUpgrades().getStackInSlot(1).set(ModDataComponents.FILTER_SETTINGS.get(), settings);
        // Puts the changed stack back into its slot, so the installed upgrade reflects the new
        // settings.
        backpack.getUpgrades().setStackInSlot(1, backpack.getUpgrades().getStackInSlot(1));
        backpack.getStorage().setStackInSlot(0, stored);
        Player player = Start.player(thirst);
        Start.tick(backpack, player, 1, 20);
        return thirst(player);
    }

    @Test
    void sipsFromTheLeftTankThenTheRight() {
        fill(tanks.getLeftTank(), Fluids.WATER, 50);
        fill(tanks.getRightTank(), Fluids.WATER, 1000);
        Player player = Start.player(18);
        Start.tick(backpack, player, 1, 20);
        // A sip costs 42 mB per thirst point here: thirst 18 to 19 took 50 - 8 = 42 from the left
        // tank, and quenched rose by 1.
        assertEquals(List.of(19, 1, 8, 1000), List.of(thirst(player), player.getData(ModAttachment.PLAYER_THIRST).getQuenched(), tanks.getLeftTank().getFluid().getAmount(), tanks.getRightTank().getFluid().getAmount()));
        Start.tick(backpack, player, 21, 30);
        // The left tank's remaining 8 mB is less than a sip, so the next sip at tick 30 takes 1000
        // - 958 = 42 from the right tank.
        assertEquals(List.of(20, 958), List.of(thirst(player), tanks.getRightTank().getFluid().getAmount()));
    }

    @Test
    void sipsNoOtherFluid() {
        fill(tanks.getLeftTank(), new Fluid(), 1000);
        // A full tank of another fluid gives no sip, even with empty settings and thirst at 10.
        assertEquals(10, drink(List.of(), 10, ItemStack.EMPTY));
    }

    @Test
    void thirstAndPurityModesDecideWhatIsDrunk() {
        // Thirst mode 2 refuses 16 + 6 = 22, mode 1 accepts it and caps at 20, and mode 0 drinks
        // even at 19. Purity mode 0 refuses a bottle of the default purity 2 but drinks purity 3.
        assertEquals(List.of(16, 20, 20, 16, 20), List.of(drink(List.of(1, 2, 1), 16, Start.waterBottle()), drink(List.of(1, 1, 1), 16, Start.waterBottle()),
                drink(List.of(1, 0, 1), 19, Start.waterBottle()), drink(List.of(1, 0, 0), 16, Start.waterBottle()), drink(List.of(1, 0, 0), 16, WaterPurity.addPurity(Start.waterBottle(), 3))));
        fill(tanks.getLeftTank(), Fluids.WATER, 1000);
        // Tank water has the default purity too, so purity mode 0 skips the tank while mode 1 sips
        // one point.
        assertEquals(List.of(16, 17), List.of(drink(List.of(1, 0, 0), 16, ItemStack.EMPTY), drink(List.of(1, 0, 1), 16, ItemStack.EMPTY)));

        AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
        assertTrue(upgrade.getFilterSettings().matchesFilter(Start.player(19), Start.waterBottle()));
        // An empty bucket does not match the filter, even for a thirsty player.
        assertFalse(upgrade.getFilterSettings().matchesFilter(Start.player(10), new ItemStack(Items.BUCKET)));
        assertEquals(1, upgrade.getFilterHandler().insertItem(0, new ItemStack(Items.BUCKET), false).getCount());
        assertTrue(upgrade.getFilterHandler().insertItem(0, Start.waterBottle(), false).isEmpty());
        // The filter slot turns the bucket away, returning it whole, but takes a water bottle,
        // which is written into the upgrade item's container component.
        assertTrue(backpack.getUpgrades().getStackInSlot(1).get(ModDataComponents.BACKPACK_CONTAINER).getItems().get(0).is(Items.POTION));
    }

    static DrinkingFilterSettings settings(int thirstMode, int purityMode) {
        return new DrinkingFilterSettings(null, List.of(), List.of(1, thirstMode, purityMode));
    }

    @Test
    void overflowSumsFallbacksAndPurePurity() {
        DrinkingFilterSettings half = settings(1, 1), full = settings(2, 0), outOfRange = settings(7, 5);
        // Mode 1 lets up to half the drink spill over 20: 17 + 6 = 23 is 3 over and allowed, 18 +
        // 6 is 4 over and refused. Mode 2 needs all of it to fit: 14 + 6 = 20 passes, 15 does not.
        // Thirst mode 7 acts like mode 1, purity mode 5 allows purity 0, and purity mode 0 allows
        // only 3.
        assertEquals(List.of(true, false, true, false, true, false, true, true, false), List.of(
                half.shouldDrink(Start.player(17), 6), half.shouldDrink(Start.player(18), 6), full.shouldDrink(Start.player(14), 6), full.shouldDrink(Start.player(15), 6),
                outOfRange.shouldDrink(Start.player(17), 6), outOfRange.shouldDrink(Start.player(18), 6), outOfRange.allowsPurity(0), full.allowsPurity(3), full.allowsPurity(2)));
    }
}
