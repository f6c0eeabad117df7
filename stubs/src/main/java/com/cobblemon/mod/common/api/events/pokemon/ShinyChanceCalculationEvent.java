// Stand-in for Cobblemon (not served here): lets listeners change the shiny rate (1 in the returned number) for a Pokémon.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.*;
import kotlin.jvm.functions.Function3;
import net.minecraft.server.level.ServerPlayer;

public class ShinyChanceCalculationEvent {
    private final float baseChance;
    private final Pokemon pokemon;
    private final List<Function3<Float, ServerPlayer, Pokemon, Float>> modifiers = new ArrayList<>();

    public ShinyChanceCalculationEvent(float baseChance, Pokemon pokemon) {
        this.baseChance = baseChance;
        this.pokemon = pokemon;
    }

    public float getBaseChance() { return baseChance; }
    public Pokemon getPokemon() { return pokemon; }
    public void addModificationFunction(Function3<Float, ServerPlayer, Pokemon, Float> function) { modifiers.add(function); }

    public float calculate(ServerPlayer player) {
        float chance = baseChance;
        for (Function3<Float, ServerPlayer, Pokemon, Float> modifier : modifiers) chance = modifier.invoke(chance, player, pokemon);
        return chance;
    }
}
