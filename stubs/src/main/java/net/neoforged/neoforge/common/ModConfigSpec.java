// Stand-in for NeoForge (not served here): the settings of a config file, their comments, defaults and ranges.
package net.neoforged.neoforge.common;

import java.util.*;
import java.util.function.*;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public final List<ConfigValue<?>> values;

    ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }
        /**
         * Drops the key, which NeoForge keeps for the next value.
         */
        public Builder translation(String key) { return this; }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(new IntValue(path, comment, defaultValue, v -> v instanceof Integer i && i >= min && i <= max)); }
        public BooleanValue define(String path, boolean defaultValue) { return add(new BooleanValue(path, comment, defaultValue)); }
        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public final String path, comment;
        public final T defaultValue;
        public final Predicate<Object> valid;
        public T value;

        ConfigValue(String path, String comment, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        /**
         * Gives null until the file is read, where NeoForge's get throws before the config loads.
         */
        @Override public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, Integer defaultValue, Predicate<Object> valid) { super(path, comment, defaultValue, valid); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, Boolean defaultValue) { super(path, comment, defaultValue, Boolean.class::isInstance); }
    }
}
