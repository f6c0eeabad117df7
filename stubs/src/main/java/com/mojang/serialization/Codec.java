// Stand-in for DataFixerUpper (not served here): a codec, here between values and NBT.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;
import net.minecraft.nbt.*;

/**
 * Works only on NBT and returns values directly, while DataFixerUpper's Codec takes DynamicOps and
 * returns a DataResult, so bad input here throws a ClassCastException instead.
 */
public interface Codec<A> {
    Codec<Integer> INT = codec(IntTag::valueOf, tag -> ((IntTag) tag).getAsInt());
    Codec<String> STRING = codec(StringTag::valueOf, Tag::getAsString);

    Tag encode(A value);

    A decode(Tag tag);

    private static <A> Codec<A> codec(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) { return encoder.apply(value); }
            public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return codec(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
    }

    default Codec<List<A>> listOf() {
        return codec(list -> {
            ListTag tag = new ListTag();
            list.forEach(value -> tag.add(encode(value)));
            return tag;
        }, tag -> {
            List<A> list = new ArrayList<>();
            ((ListTag) tag).forEach(element -> list.add(decode(element)));
            return list;
        });
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return codec(map -> {
            CompoundTag tag = new CompoundTag();
            map.forEach((key, value) -> tag.put(keyCodec.encode(key).getAsString(), elementCodec.encode(value)));
            return tag;
        }, tag -> {
            Map<K, V> map = new HashMap<>();
            CompoundTag compound = (CompoundTag) tag;
            compound.getAllKeys().forEach(key -> map.put(keyCodec.decode(StringTag.valueOf(key)), elementCodec.decode(compound.get(key))));
            return map;
        });
    }
}
