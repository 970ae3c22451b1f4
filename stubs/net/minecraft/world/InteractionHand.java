// Stand-in for Minecraft: the hand that uses an item.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
