// Stand-in for Minecraft and NeoForge: data components on a stack, by type or by a supplier of one.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Holds only explicitly set components; Minecraft also supplies each item's default components,
 * which read null here.
 */
public abstract class DataComponentHolder {
    protected Map<DataComponentType<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) {
        return getOrDefault(type.get(), defaultValue);
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }
}
