// Stand-in for the thirst mod: gives thirst when the use of an item that restores it finishes.
package cn.mlus.thirst.foundation.common.event;

import cn.mlus.thirst.api.ThirstHelper;
import cn.mlus.thirst.foundation.common.capability.ModAttachment;

import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public class ThirstEvents {
    public static void register() {
        NeoForge.EVENT_BUS.addListener(LivingEntityUseItemEvent.Finish.class, event -> {
            // Goes by the item: the stack may already be used up.
            if(event.getEntity() instanceof Player player && ThirstHelper.itemRestoresThirst(event.getItem()))
                player.getData(ModAttachment.PLAYER_THIRST).drink(ThirstHelper.getThirst(event.getItem()), ThirstHelper.getQuenched(event.getItem()));
        });
    }
}
