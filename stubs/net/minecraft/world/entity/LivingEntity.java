// Stand-in for Minecraft: a living entity, with the effects it was given.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntity {
    public final List<String> effects = new ArrayList<>();
}
