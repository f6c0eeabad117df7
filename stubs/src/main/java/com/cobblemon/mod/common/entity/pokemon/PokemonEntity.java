// Stand-in for Cobblemon (not served here): a Pokémon standing in a level.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PokemonEntity extends Mob {
    private final Pokemon pokemon;

    public PokemonEntity(Level world, Pokemon pokemon) {
        super(null, world);
        this.pokemon = pokemon;
        pokemon.setEntity(this);
    }

    public Pokemon getPokemon() { return pokemon; }
}
