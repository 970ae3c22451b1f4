// Stand-in for Minecraft: the type of a data component, compared by identity.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
