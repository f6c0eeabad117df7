// Stand-in for Minecraft (not served here): a kind of data component, saved with its codec when persistent.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public class DataComponentType<T> {
    private final Codec<T> codec;

    private DataComponentType(Codec<T> codec) { this.codec = codec; }
    public static <T> Builder<T> builder() { return new Builder<>(); }
    public Codec<T> codec() { return codec; }

    public static class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() { return new DataComponentType<>(codec); }
    }
}
