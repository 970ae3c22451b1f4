/*
 * Runs the upgrade against items in backpack storage: when it drinks, how often, what it leaves
 * behind, and when it must hold off. Each test starts from a fresh backpack holding the upgrade
 * and a player at thirst 0. Start.tick is given a first and a last tick, so the checks fall just
 * before and after the ticks the upgrade acts on.
 */
package com.sytatro.thirst_was_upgraded.inventory;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.content.purity.*;
import cn.mlus.thirst.content.thirst.*;
import cn.mlus.thirst.foundation.common.capability.*;
import com.sytatro.thirst_was_upgraded.registry.*;
import com.sytatro.thirst_was_upgraded.util.*;
import com.tiviacz.travelersbackpack.components.*;
import com.tiviacz.travelersbackpack.init.*;
import com.tiviacz.travelersbackpack.inventory.*;
import host.*;
import java.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;

class StorageDrinkingTest {
    static {
        Start.loadMods();
        // Canteens must be registered before any test stores one.
        Start.registerCanteens();
    }

    final BackpackWrapper backpack = Start.backpack(ModItems.AUTO_DRINK_UPGRADE.get());
    final Player player = Start.player(0);
    final PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);

    @Test
    void installsTheUpgradeFromItsItemWithOrWithoutStoredContents() {
        ItemStack withContents = new ItemStack(ModItems.AUTO_DRINK_UPGRADE.get());
        BackpackContainerContents contents = new BackpackContainerContents(9);
        contents.getItems().set(0, Start.waterBottle());
        withContents.set(ModDataComponents.BACKPACK_CONTAINER.get(), contents);
        backpack.getUpgrades().setStackInSlot(0, withContents);
        AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
        // Stacks saved in the upgrade item's container component become its filter slots when the
        // item is installed.
        assertTrue(upgrade.getFilterHandler().getStackInSlot(0).is(Items.POTION));
    }

    @Test
    void drinksOneWaterContainerEveryTwentyTicksThenEveryTenWhileThirsty() {
        Start.store(backpack, WaterPurity.addPurity(Start.waterBottle(), 0), new ItemStack(Items.WATER_BUCKET), Start.toughAsNails("iron_water_canteen"));
        Start.tick(backpack, player, 1, 19);
        assertEquals(0, thirst.getThirst());
        Start.tick(backpack, player, 20, 20);
        // Nothing happens before tick 20. At 20 only the purity-0 bottle is drunk: thirst 0 + 6 =
        // 6, quenched min(6, 0 + 8) = 6, and dirty water adds poison.
        assertEquals(List.of(6, 6, List.of("poison")), List.of(thirst.getThirst(), thirst.getQuenched(), player.effects));
        Start.tick(backpack, player, 21, 29);
        assertEquals(6, thirst.getThirst());
        Start.tick(backpack, player, 30, 40);
        // While the player is still thirsty, two more drinks at ticks 30 and 40 add 12, reaching
        // 18.
        assertEquals(18, thirst.getThirst());
        // Each container is replaced in its own slot by its empty form.
        assertEquals("[1 minecraft:glass_bottle, 1 minecraft:bucket, 1 toughasnails:empty_iron_canteen]", backpack.getStorage().toString());
    }

    @Test
    void drinksOtherDrinksAsTheGameUsesThem() {
        Start.store(backpack, new ItemStack(Start.HONEY_BOTTLE, 2));
        player.getFoodData().setFoodLevel(10);
        player.startUsingItem(InteractionHand.MAIN_HAND);
        Start.tick(backpack, player, 1, 20);
        // While the player is using an item the upgrade waits, so nothing is drunk in the first
        // twenty ticks.
        assertEquals(0, thirst.getThirst());
        player.stopUsingItem();
        Start.tick(backpack, player, 21, 40);
        assertEquals(4, thirst.getThirst());
        assertFalse(player.isUsingItem());
        assertEquals(16, player.getFoodData().getFoodLevel());
        // After use stops, one of the two honey bottles is drunk: thirst 4, food 10 to 16. The
        // glass bottle goes to another slot while the other honey bottle stays.
        assertEquals("[1 minecraft:honey_bottle, 1 minecraft:glass_bottle]", backpack.getStorage().toString());
    }

    @Test
    void drinksNothingOnTheClientWithoutAPlayerWhenSwitchedOffOrOnCooldown() {
        Start.store(backpack, Start.waterBottle());
        // A client-side level never drinks, even at ticks 20 and 40.
        backpack.getUpgradeManager().tick(player, new Level(true), null, 20);
        backpack.getUpgradeManager().tick(player, new Level(true), null, 40);
        // Nor does a tick without a player.
        Start.tick(backpack, null, 1, 40);
        // A cooldown on the potion item holds bottles of water back through tick 80.
        player.getCooldowns().addCooldown(Items.POTION, 100);
        Start.tick(backpack, player, 41, 80);
        assertEquals(0, thirst.getThirst());

        backpack.getUpgrades().getStackInSlot(0).set(ModDataComponents.UPGRADE_ENABLED.get(), false);
        Start.tick(backpack, Start.player(0), 81, 120);
        // With the upgrade's item switched off, even a new thirsty player leaves the bottle
        // untouched.
        assertEquals(1, backpack.getStorage().getStackInSlot(0).getCount());
    }

    @Test
    void dropsTheEmptyContainerWhenStorageIsFull() {
        Start.store(backpack, new ItemStack(Items.WATER_BUCKET, 2));
        for(int slot = 1; slot < 9; slot++)
            backpack.getStorage().setStackInSlot(slot, new ItemStack(Start.BREAD, 64));
        Start.tick(backpack, player, 1, 20);
        // Slot 0 still holds one water bucket after the drink, and the other eight slots are full
        // of bread, so the empty bucket is dropped at the player.
        assertEquals("[1 minecraft:bucket]", player.dropped.toString());
    }

    @Test
    void givesEmptyContainersInOrder() {
        // Empty forms in order: bucket, a glass bottle for each water bottle, a plain canteen for
        // a dirty-water canteen, a glass bottle for honey, and air for bread, which is no drink.
        assertEquals(List.of("1 minecraft:bucket", "1 minecraft:glass_bottle", "1 minecraft:glass_bottle", "1 toughasnails:canteen", "1 minecraft:glass_bottle", "0 minecraft:air"),
                List.of(new ItemStack(Items.WATER_BUCKET), Start.waterBottle(), Start.toughAsNails("purified_water_bottle"), Start.toughAsNails("dirty_water_canteen"), new ItemStack(Start.HONEY_BOTTLE), new ItemStack(Start.BREAD))
                        .stream().map(stack -> WaterDrinkHelper.getEmptyWaterContainerRemainder(stack).toString()).toList());
    }
}
