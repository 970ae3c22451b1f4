// Stand-in for Minecraft: the key of a registry entry, equal by location.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
