/*
 * Checks the changes made to the backpack's feeding upgrade: its filter now weighs the thirst a
 * food gives, and feeding changes thirst only by what the food restores.
 */
package com.sytatro.thirst_was_upgraded.mixin;

import static org.junit.jupiter.api.Assertions.*;

import cn.mlus.thirst.content.thirst.*;
import cn.mlus.thirst.foundation.common.capability.*;
import com.tiviacz.travelersbackpack.inventory.upgrades.feeding.*;
import host.*;
import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.items.*;
import org.junit.jupiter.api.*;

class FeedingMixinTest {
    static {
        Start.loadMods();
    }

    static boolean fed(int mode, int thirst, int foodLevel) {
        Player player = Start.player(thirst);
        player.getFoodData().setFoodLevel(foodLevel);
        // Only the middle setting, the thirst mode, varies between cases.
        return new FeedingFilterSettings(null, List.of(), List.of(1, mode, 0)).matchesFilter(player, new ItemStack(Start.MELON_SLICE));
    }

    @Test
    void feedingFilterRefusesFoodThatOvershootsThirst() {
        // The melon slice gives 6 thirst, so mode 1 refuses 18 but takes 16, mode 2 refuses 16 but
        // takes 14, and mode 0 takes 19. A player at food 19 is refused despite room for thirst.
        assertEquals(List.of(false, true, false, true, true, false), List.of(fed(1, 18, 10), fed(1, 16, 10), fed(2, 16, 10), fed(2, 14, 10), fed(0, 19, 10), fed(2, 10, 19)));
    }

    @Test
    void feedingKeepsThirstUnlessTheFoodRestoresIt() {
        Player player = Start.player(10);
        player.getFoodData().setFoodLevel(5);
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);
        thirst.setQuenched(4);
        ItemStackHandler storage = Start.backpack().getStorage();
        storage.setStackInSlot(0, new ItemStack(Start.BREAD));
        storage.setStackInSlot(1, new ItemStack(Start.MELON_SLICE));
        FeedingUpgrade upgrade = new FeedingUpgrade();
        assertTrue(upgrade.tryFeedingStack(Start.SERVER, 5, player, 0, storage.getStackInSlot(0), storage));
        // Bread restores no thirst here, so thirst and quenched stay at 10 and 4 while food rises
        // from 5 to 10.
        assertEquals(List.of(10, 4, 10), List.of(thirst.getThirst(), thirst.getQuenched(), player.getFoodData().getFoodLevel()));
        assertTrue(upgrade.tryFeedingStack(Start.SERVER, 10, player, 1, storage.getStackInSlot(1), storage));
        // The melon slice adds 6 thirst and raises quenched from 4 to 6.
        assertEquals(List.of(16, 6), List.of(thirst.getThirst(), thirst.getQuenched()));
    }
}
