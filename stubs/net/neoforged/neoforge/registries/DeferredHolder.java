// Stand-in for NeoForge: a registry entry known by key before it is registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;
    T value;

    private DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @Override
    public T get() {
        // Bound only by DeferredRegister's runnable; NeoForge looks the key up in the registry.
        if(value == null)
            throw new NullPointerException("Registry object not present: " + key.location());
        return value;
    }

    public ResourceKey<R> getKey() {
        return key;
    }
}
