// Stand-in for Cobblemon (not served here): asks for the shiny rate (1 in the returned number) of a Pokémon; no listener changes it here.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;

public record ShinyChanceCalculationEvent(float getBaseChance, Pokemon getPokemon) {
    public float calculate(ServerPlayer player) { return getBaseChance; }
}
