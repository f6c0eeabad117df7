// Stand-in for Cobblemon (not served here): a feature that is on or off.
package com.cobblemon.mod.common.api.pokemon.feature;

public record FlagSpeciesFeature(String getName, boolean getEnabled) {
}
