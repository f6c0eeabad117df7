// Stand-in for Minecraft (not served here): a set of data component values.
package net.minecraft.core.component;

import java.util.*;
import java.util.function.Supplier;

public class DataComponentMap {
    public final Map<DataComponentType<?>, Object> values;

    private DataComponentMap(Map<DataComponentType<?>, Object> values) { this.values = values; }
    public static Builder builder() { return new Builder(); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }

    public static class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(Supplier<? extends DataComponentType<T>> type, T value) {
            if (value == null) values.remove(type.get());
            else values.put(type.get(), value);
            return this;
        }

        /**
         * Shares the builder's map uncopied, unlike Minecraft, so later set calls change it.
         */
        public DataComponentMap build() { return new DataComponentMap(values); }
    }
}
