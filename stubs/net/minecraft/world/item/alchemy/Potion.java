// Stand-in for Minecraft: a potion type.
package net.minecraft.world.item.alchemy;

public class Potion {
}
