// Stand-in for Cobblemon (not served here): a move by name.
package com.cobblemon.mod.common.api.moves;

public class MoveTemplate {
    private final String name;

    public MoveTemplate(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public Move create() { return new Move(this); }
    @Override public String toString() { return name; }
}
