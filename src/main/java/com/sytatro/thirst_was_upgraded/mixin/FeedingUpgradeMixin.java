/*
 * Keeps the backpack's auto-feeding from changing thirst when it feeds a stack that should not
 * restore thirst. At the head of tryFeedingStack, the player's thirst and quenched values are
 * saved and a flag is set. At the return, if feeding succeeded, those values are written back and
 * synced to the player. The three unique fields carry this state from the head hook to the return
 * hook of the same call.
 */
package com.sytatro.thirst_was_upgraded.mixin;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;

import com.tiviacz.travelersbackpack.inventory.upgrades.feeding.FeedingUpgrade;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FeedingUpgrade.class, remap = false)
public abstract class FeedingUpgradeMixin {

    /**
     * Set only by the head hook, and read and cleared by the return hook.
     */
    @Unique
    private boolean thirst_was_upgraded$restoreThirstAfterFeeding;
    @Unique
    private int thirst_was_upgraded$previousThirst;
    @Unique
    private int thirst_was_upgraded$previousQuenched;

    // Remember the thirst values so feeding a stack that doesn't restore thirst leaves them unchanged
    @Inject(method = "tryFeedingStack", at = @At("HEAD"))
    private void thirst_was_upgraded$captureThirstBeforeAutoFeeding(Level level, int hungerLevel, Player player, Integer slot, ItemStack stack, IItemHandlerModifiable storage, CallbackInfoReturnable<Boolean> callback) {
        // Cleared on every call so a snapshot left by a failed feed is never applied to a later
        // one.
        this.thirst_was_upgraded$restoreThirstAfterFeeding = false;
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);

        // Stacks that do restore thirst are left alone, so their thirst gain is kept.
        if (thirst == null || restoresThirst(player, stack)) {
            return;
        }

        this.thirst_was_upgraded$previousThirst = thirst.getThirst();
        this.thirst_was_upgraded$previousQuenched = thirst.getQuenched();
        this.thirst_was_upgraded$restoreThirstAfterFeeding = true;
    }

    @Inject(method = "tryFeedingStack", at = @At("RETURN"))
    private void thirst_was_upgraded$restoreThirstAfterAutoFeeding(Level level, int hungerLevel, Player player, Integer slot, ItemStack stack, IItemHandlerModifiable storage, CallbackInfoReturnable<Boolean> callback) {
        // A feed that returned false changed nothing, so no restore is needed; the flag is reset
        // at the next head.
        if (!this.thirst_was_upgraded$restoreThirstAfterFeeding || !callback.getReturnValue()) {
            return;
        }

        this.thirst_was_upgraded$restoreThirstAfterFeeding = false;
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);

        if (thirst == null) {
            return;
        }

        thirst.setThirst(this.thirst_was_upgraded$previousThirst);
        thirst.setQuenched(this.thirst_was_upgraded$previousQuenched);
        // Setting the fields alone does not sync; this call passes the restored values on for the
        // player.
        thirst.updateThirstData(player);
    }

    @Unique
    private static boolean restoresThirst(Player player, ItemStack stack) {
        try {
            return ThirstHelper.itemRestoresThirst(stack)
                    && ThirstHelper.playerRestoresThirst(stack, player)
                    && ThirstHelper.getThirst(stack) > 0;
        } catch (RuntimeException ignored) {
            return false;
        }
    }
}
