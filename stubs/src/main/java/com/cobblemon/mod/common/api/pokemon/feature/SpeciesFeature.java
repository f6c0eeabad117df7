// Stand-in for Cobblemon (not served here): a feature of a Pokémon, such as a regional form.
package com.cobblemon.mod.common.api.pokemon.feature;

public interface SpeciesFeature {
    String getName();
}
