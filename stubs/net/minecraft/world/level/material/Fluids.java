// Stand-in for Minecraft: the game's fluids used here.
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid WATER = new Fluid();
}
