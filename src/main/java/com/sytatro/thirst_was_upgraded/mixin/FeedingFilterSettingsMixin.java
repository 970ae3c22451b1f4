/*
 * Narrows the backpack feeding filter for food that also restores thirst. After the original
 * matchesFilter has accepted a stack, the filter's second setting is read as a thirst mode, and
 * the match is rejected when drinking the stack would overshoot a thirst level of 20 by more than
 * that mode allows. The check only changes true results to false, never the reverse.
 */
package com.sytatro.thirst_was_upgraded.mixin;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.content.thirst.PlayerThirst;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;

import com.tiviacz.travelersbackpack.inventory.upgrades.feeding.FeedingFilterSettings;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FeedingFilterSettings.class, remap = false)
public abstract class FeedingFilterSettingsMixin {

    @Inject(method = "matchesFilter", at = @At("RETURN"), cancellable = true)
    private void thirst_was_upgraded$matchThirstRestoredByFood(Player player, ItemStack stack, CallbackInfoReturnable<Boolean> callback) {
        // A rejected stack, or one that gives no thirst as food, keeps the original result.
        if (!callback.getReturnValue() || !restoresThirstAsFood(player, stack)) {
            return;
        }

        FeedingFilterSettings settings = (FeedingFilterSettings) (Object) this;
        List<Integer> filterSettings = settings.getSettings();

        // A filter holding one setting or none has no thirst mode, so the result stands.
        if (filterSettings.size() <= 1) {
            return;
        }

        if (!compareThirstLevel(player, stack, filterSettings.get(1))) {
            callback.setReturnValue(false);
        }
    }

    /**
     * Any runtime error from the thirst API counts as not restoring thirst, which leaves the
     * original filter result unchanged.
     */
    private static boolean restoresThirstAsFood(Player player, ItemStack stack) {
        try {
            return ThirstHelper.isFood(stack)
                    && ThirstHelper.playerRestoresThirst(stack, player)
                    && ThirstHelper.getThirst(stack) > 0;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    private static boolean compareThirstLevel(Player player, ItemStack stack, int mode) {
        PlayerThirst thirst = player.getData(ModAttachment.PLAYER_THIRST);

        // Without thirst data there is nothing to compare, so the stack is allowed.
        if (thirst == null) {
            return true;
        }

        int thirstDifference = getThirstDifference(thirst.getThirst(), stack);

        // Example: thirst 16 and a stack giving 6 overshoots by 2, within half of 6, so it passes;
        // at thirst 18 it overshoots by 4 and is rejected.
        if (mode == 1) {
            return thirstDifference <= getHalfOfStackThirst(stack);
        }

        if (mode == 2) {
            // Requires no overshoot at all: thirst 14 plus 6 gives a difference of 0 and passes.
            return thirstDifference <= 0;
        }

        // Mode 0 and any unknown mode accept the stack.
        return true;
    }

    // How far the stack's thirst would go past a thirst level of 20
    private static int getThirstDifference(int thirstLevel, ItemStack stack) {
        return thirstLevel + ThirstHelper.getThirst(stack) - 20;
    }

    private static int getHalfOfStackThirst(ItemStack stack) {
        // Integer division rounds down, so a stack giving 5 allows an overshoot of 2.
        return ThirstHelper.getThirst(stack) / 2;
    }
}
