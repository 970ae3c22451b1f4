// Stand-in for the backpack mod: the feeding upgrade's step that feeds the player one food from storage.
package com.tiviacz.travelersbackpack.inventory.upgrades.feeding;

import com.tiviacz.travelersbackpack.util.InventoryHelper;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

public class FeedingUpgrade {
    public boolean tryFeedingStack(Level level, int hungerLevel, Player player, Integer slot, ItemStack stack, IItemHandlerModifiable storage) {
        if(stack.use(level, player, InteractionHand.MAIN_HAND).getResult() != InteractionResult.CONSUME)
            return false;

        ItemStack food = stack.copyWithCount(1);
        stack.shrink(1);
        storage.setStackInSlot(slot, stack);
        ItemStack leftover = EventHooks.onItemUseFinish(player, food, 0, food.getItem().finishUsingItem(food, level, player));
        ItemStack notStored = InventoryHelper.addItemStackToHandler(storage, leftover, false);
        if(!notStored.isEmpty())
            player.drop(notStored, true);
        return true;
    }
}
