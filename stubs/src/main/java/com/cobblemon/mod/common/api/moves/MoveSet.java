// Stand-in for Cobblemon (not served here): the up to four moves a Pokémon knows.
package com.cobblemon.mod.common.api.moves;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoveSet implements Iterable<Move> {
    private final List<Move> moves = new ArrayList<>();

    public void add(Move move) {
        if (moves.size() < 4) moves.add(move);
    }

    @Override public Iterator<Move> iterator() { return moves.iterator(); }
}
