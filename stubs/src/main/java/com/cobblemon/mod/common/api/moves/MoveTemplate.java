// Stand-in for Cobblemon (not served here): a move by name, and a move a Pokémon knows.
package com.cobblemon.mod.common.api.moves;

public record MoveTemplate(String getName) {
    public record Move(MoveTemplate getTemplate) {
    }
}
