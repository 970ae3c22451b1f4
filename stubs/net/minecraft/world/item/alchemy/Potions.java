// Stand-in for Minecraft: the game's potions used here.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
    public static final Holder<Potion> WATER = new Holder<>(new Potion());
}
