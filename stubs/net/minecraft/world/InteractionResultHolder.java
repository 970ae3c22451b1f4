// Stand-in for Minecraft: an item use's outcome with the stack it leaves.
package net.minecraft.world;

public record InteractionResultHolder<T>(InteractionResult getResult, T getObject) {
}
