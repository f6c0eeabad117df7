// Stand-in for Cobblemon (not served here): the species a species evolves from.
package com.cobblemon.mod.common.pokemon.evolution;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.pokemon.Species;

public record PreEvolution(String name) {
    public Species getSpecies() {
        return PokemonSpecies.getByName(name);
    }
}
