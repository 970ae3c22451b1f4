package com.sytatro.thirst_was_upgraded.inventory;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.content.purity.WaterPurity;
import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;
import com.sytatro.thirst_was_upgraded.registry.ModItems;
import com.sytatro.thirst_was_upgraded.util.WaterDrinkHelper;
import com.tiviacz.travelersbackpack.components.BackpackContainerContents;
import com.tiviacz.travelersbackpack.init.ModDataComponents;
import com.tiviacz.travelersbackpack.inventory.BackpackWrapper;
import host.Start;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class StorageDrinkingTest {
    static {
        Start.loadMods();
        Start.registerCanteens();
    }

    final BackpackWrapper backpack = Start.backpack(ModItems.AUTO_DRINK_UPGRADE.get());
    final Player player = Start.player(0);
    final PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);

    static Item toughAsNails(String path) {
        return BuiltInRegistries.ITEM.getOptional(ResourceLocation.fromNamespaceAndPath("toughasnails", path)).orElseThrow();
    }

    void store(ItemStack... stacks) {
        for(int slot = 0; slot < stacks.length; slot++)
            backpack.getStorage().setStackInSlot(slot, stacks[slot]);
    }

    @Test
    void installsTheUpgradeFromItsItemWithOrWithoutStoredContents() {
        ItemStack withContents = new ItemStack(ModItems.AUTO_DRINK_UPGRADE.get());
        BackpackContainerContents contents = new BackpackContainerContents(9);
        contents.getItems().set(0, Start.waterBottle());
        withContents.set(ModDataComponents.BACKPACK_CONTAINER, contents);
        backpack.getUpgrades().setStackInSlot(0, withContents);
        AutoDrinkingUpgrade upgrade = backpack.getUpgradeManager().getUpgrade(AutoDrinkingUpgrade.class).orElseThrow();
        assertTrue(upgrade.getFilterHandler().getStackInSlot(0).is(Items.POTION));

        backpack.getUpgrades().setStackInSlot(0, new ItemStack(ModItems.AUTO_DRINK_UPGRADE.get()));
        store(Start.waterBottle());
        Start.tick(backpack, player, 1, 20);
        assertEquals(6, thirst.getThirst());
    }

    @Test
    void drinksOneWaterContainerEveryTwentyTicksThenEveryTenWhileThirsty() {
        store(WaterPurity.addPurity(Start.waterBottle(), 0), new ItemStack(Items.WATER_BUCKET), new ItemStack(toughAsNails("iron_water_canteen")));
        Start.tick(backpack, player, 1, 19);
        assertEquals(0, thirst.getThirst());
        Start.tick(backpack, player, 20, 20);
        assertEquals(List.of(6, 6, List.of("poison")), List.of(thirst.getThirst(), thirst.getQuenched(), player.effects));
        Start.tick(backpack, player, 21, 29);
        assertEquals(6, thirst.getThirst());
        Start.tick(backpack, player, 30, 40);
        assertEquals(18, thirst.getThirst());
        assertEquals("[1 minecraft:glass_bottle, 1 minecraft:bucket, 1 toughasnails:empty_iron_canteen]", backpack.getStorage().toString());
    }

    @Test
    void drinksOtherDrinksAsTheGameUsesThem() {
        store(new ItemStack(Start.HONEY_BOTTLE, 2));
        player.getFoodData().setFoodLevel(10);
        Start.tick(backpack, player, 1, 20);
        assertEquals(4, thirst.getThirst());
        assertEquals(16, player.getFoodData().getFoodLevel());
        assertEquals("[1 minecraft:honey_bottle, 1 minecraft:glass_bottle]", backpack.getStorage().toString());
    }

    @Test
    void drinksNothingOnTheClientWithoutAPlayerWhenSwitchedOffOrOnCooldown() {
        store(Start.waterBottle());
        backpack.getUpgradeManager().tick(player, new Level(true), null, 20);
        backpack.getUpgradeManager().tick(player, new Level(true), null, 40);
        Start.tick(backpack, null, 1, 40);
        player.getCooldowns().addCooldown(Items.POTION, 100);
        Start.tick(backpack, player, 41, 80);
        assertEquals(0, thirst.getThirst());

        backpack.getUpgrades().getStackInSlot(0).set(ModDataComponents.UPGRADE_ENABLED, false);
        Start.tick(backpack, Start.player(0), 81, 120);
        assertEquals(1, backpack.getStorage().getStackInSlot(0).getCount());
    }

    @Test
    void dropsTheEmptyContainerWhenStorageIsFull() {
        store(new ItemStack(Items.WATER_BUCKET, 2));
        for(int slot = 1; slot < 9; slot++)
            backpack.getStorage().setStackInSlot(slot, new ItemStack(Start.BREAD, 64));
        Start.tick(backpack, player, 1, 20);
        assertEquals("[1 minecraft:bucket]", player.dropped.toString());
    }

    @Test
    void givesEmptyContainersInOrder() {
        assertEquals(List.of("1 minecraft:bucket", "1 minecraft:glass_bottle", "1 minecraft:glass_bottle", "1 toughasnails:canteen", "1 minecraft:glass_bottle", "0 minecraft:air"),
                List.of(new ItemStack(Items.WATER_BUCKET), Start.waterBottle(), new ItemStack(toughAsNails("purified_water_bottle")), new ItemStack(toughAsNails("dirty_water_canteen")), new ItemStack(Start.HONEY_BOTTLE), new ItemStack(Start.BREAD))
                        .stream().map(stack -> WaterDrinkHelper.getEmptyWaterContainerRemainder(stack).toString()).toList());
    }
}
