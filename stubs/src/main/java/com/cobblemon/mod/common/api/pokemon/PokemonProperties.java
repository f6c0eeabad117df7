// Stand-in for Cobblemon (not served here): Pokémon described as "key=value" text, made into Pokémon.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.moves.*;
import com.cobblemon.mod.common.api.pokemon.feature.FlagSpeciesFeature;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.*;
import java.util.regex.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class PokemonProperties {
    public static final Companion Companion = new Companion();
    private static final Pattern PAIR = Pattern.compile("(\\w+)=(\"[^\"]*\"|\\S+)");
    private final Map<String, String> values = new LinkedHashMap<>();

    public String getSpecies() { return values.get("species"); }
    public void setAbility(String ability) { values.put("ability", ability); }

    public Pokemon create() {
        String species = values.get("species");
        Pokemon pokemon = new Pokemon(PokemonSpecies.getByIdentifier(species.contains(":") ? ResourceLocation.parse(species) : ResourceLocation.fromNamespaceAndPath("cobblemon", species)));
        values.forEach((key, value) -> {
            switch (key) {
                case "species" -> {}
                case "level" -> pokemon.setLevel(Integer.parseInt(value));
                case "nature" -> pokemon.setNature(Natures.INSTANCE.getNature(value));
                case "ability" -> { if (value != null) pokemon.updateAbility(new Ability(value)); }
                case "shiny" -> pokemon.setShiny(Boolean.parseBoolean(value));
                case "scale_modifier" -> pokemon.setScaleModifier(Float.parseFloat(value));
                case "moves" -> {
                    for (String move : value.split(",")) if (!move.isBlank()) pokemon.getMoveSet().add(new MoveTemplate.Move(Moves.INSTANCE.getByNameOrDummy(move.trim())));
                }
                default -> {
                    if (key.endsWith("_iv")) pokemon.getIvs().put(Stats.valueOf(key.substring(0, key.length() - 3).toUpperCase()), Integer.parseInt(value));
                    else pokemon.getFeatures().add(new FlagSpeciesFeature(key, Boolean.parseBoolean(value)));
                }
            }
        });
        return pokemon;
    }

    public PokemonEntity createEntity(Level world) {
        return new PokemonEntity(world, create());
    }

    public static final class Companion {
        /**
         * Only key=value pairs are read here, so a bare species name such as "pikachu level=5",
         * which Cobblemon accepts, is skipped and the species must be given as species=.
         */
        public PokemonProperties parse(String text) {
            PokemonProperties properties = new PokemonProperties();
            Matcher matcher = PAIR.matcher(text);
            while (matcher.find()) properties.values.put(matcher.group(1).toLowerCase(), matcher.group(2).replace("\"", ""));
            return properties;
        }
    }
}
