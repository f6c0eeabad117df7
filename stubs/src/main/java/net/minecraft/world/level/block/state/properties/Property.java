// Stand-in for Minecraft (not served here): a block state property and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public Collection<T> getPossibleValues() { return values; }
    public String getName(T value) { return value.toString().toLowerCase(); }
    public Optional<T> getValue(String value) { return values.stream().filter(v -> getName(v).equals(value)).findFirst(); }
    /**
     * Gives only the name; Minecraft's also lists the class and values.
     */
    @Override public String toString() { return name; }
}
