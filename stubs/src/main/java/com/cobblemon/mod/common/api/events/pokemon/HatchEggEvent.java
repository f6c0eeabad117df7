// Stand-in for Cobblemon (not served here): posted before and after an egg hatches.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.server.level.ServerPlayer;

public class HatchEggEvent {
    public record Pre(PokemonProperties getProperties, ServerPlayer getPlayer) {
    }

    public record Post(ServerPlayer getPlayer, Pokemon getPokemon) {
    }
}
