// Stand-in for NeoForge (not served here): the settings of a config file, their comments, defaults and ranges.
package net.neoforged.neoforge.common;

import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    public static class Builder {
        public Builder comment(String comment) { return this; }
        public Builder translation(String key) { return this; }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        public ModConfigSpec build() { return new ModConfigSpec(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T value;

        ConfigValue(T value) {
            this.value = value;
        }

        @Override public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer value) {
            super(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean value) {
            super(value);
        }
    }
}
