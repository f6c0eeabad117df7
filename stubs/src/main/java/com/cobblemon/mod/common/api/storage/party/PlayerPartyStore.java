// Stand-in for Cobblemon (not served here): a player's party of up to six Pokémon.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.*;

public class PlayerPartyStore implements Iterable<Pokemon> {
    private final List<Pokemon> slots = new ArrayList<>();

    public boolean add(Pokemon pokemon) { return slots.size() < 6 && slots.add(pokemon); }
    @Override public Iterator<Pokemon> iterator() { return slots.iterator(); }
}
