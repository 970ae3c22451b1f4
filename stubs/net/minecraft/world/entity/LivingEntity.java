// Stand-in for Minecraft: a living entity, with the effects it was given and whether it is using an item.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;

public abstract class LivingEntity {
    public final List<String> effects = new ArrayList<>();
    private boolean usingItem;

    public void startUsingItem(InteractionHand hand) {
        usingItem = true;
    }

    public boolean isUsingItem() {
        return usingItem;
    }

    public void stopUsingItem() {
        usingItem = false;
    }
}
