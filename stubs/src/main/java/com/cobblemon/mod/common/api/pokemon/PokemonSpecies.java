// Stand-in for Cobblemon (not served here): the species the host knows, a few of Cobblemon's data.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.*;
import com.cobblemon.mod.common.api.moves.*;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.ResourceLocation;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();
    /**
     * Only the twelve species added below exist in this stub, so any other name or identifier
     * gives null, while Cobblemon knows every species from its loaded data.
     */
    private static final Map<String, Species> SPECIES = new LinkedHashMap<>();

    static {
        // name, type, catch rate, male ratio (-1 genderless), pre-evolution, egg groups, abilities (hidden after |), labels, moves, egg moves
        add("charmander", "Fire", 45, 0.875F, "", "monster dragon", "blaze|solarpower", "gen1", "scratch growl ember", "dragondance bellydrum");
        add("charmeleon", "Fire", 45, 0.875F, "charmander", "monster dragon", "blaze|solarpower", "gen1", "scratch growl ember", "");
        add("pidgey", "Normal", 255, 0.5F, "", "flying", "keeneye tangledfeet|bigpecks", "gen1", "tackle sandattack gust", "pursuit");
        add("ditto", "Normal", 35, -1F, "", "ditto", "limber|imposter", "gen1", "transform", "");
        add("magnemite", "Electric", 190, -1F, "", "mineral", "magnetpull sturdy|analytic", "gen1", "tackle thundershock", "");
        add("mewtwo", "Psychic", 3, -1F, "", "undiscovered", "pressure|unnerve", "gen1 legendary", "confusion psychic", "");
        add("happiny", "Normal", 130, 0F, "", "undiscovered", "naturalcure serenegrace|friendguard", "gen4 baby", "pound", "present");
        add("chansey", "Normal", 30, 0F, "happiny", "fairy", "naturalcure serenegrace|healer", "gen1", "pound softboiled", "present");
        add("blissey", "Normal", 30, 0F, "chansey", "fairy", "naturalcure serenegrace|healer", "gen2", "pound softboiled", "");
        add("geodude", "Rock", 255, 0.5F, "", "mineral", "rockhead sturdy|sandveil", "gen1", "tackle defensecurl", "");
        add("unown", "Psychic", 225, -1F, "", "undiscovered", "levitate|", "gen2", "hiddenpower", "");
        add("magmar", "Fire", 75, 0.75F, "", "human_like", "flamebody|vitalspirit", "gen1", "ember smog flamethrower", "");
    }

    private static void add(String name, String type, int catchRate, float maleRatio, String preEvolution, String eggGroups,
                            String abilities, String labels, String moves, String eggMoves) {
        String[] slots = abilities.split("\\|", -1);
        Map<Priority, List<PotentialAbility>> pool = Map.of(Priority.NORMAL, potential(slots[0]), Priority.LOW, potential(slots[1]));
        List<MoveTemplate> egg = templates(eggMoves);
        List<MoveTemplate> legal = new ArrayList<>(templates(moves));
        legal.addAll(egg);
        SPECIES.put(name, new Species(name.substring(0, 1).toUpperCase() + name.substring(1), ResourceLocation.fromNamespaceAndPath("cobblemon", name),
                new Species.Type(type), catchRate, maleRatio, preEvolution.isEmpty() ? null : new Species.PreEvolution(preEvolution),
                Stream.of(eggGroups.split(" ")).map(group -> EggGroup.valueOf(group.toUpperCase())).collect(Collectors.toSet()),
                new Species.Abilities(pool), Set.of(labels.split(" ")), new Species.Learnset(egg, legal)));
    }

    private static List<PotentialAbility> potential(String names) {
        return names.isEmpty() ? List.of() : Stream.of(names.split(" ")).map(name -> (PotentialAbility) () -> new Ability(name)).toList();
    }

    private static List<MoveTemplate> templates(String names) {
        return names.isEmpty() ? List.of() : Stream.of(names.split(" ")).map(Moves.INSTANCE::getByNameOrDummy).toList();
    }

    public static Species getByName(String name) {
        return SPECIES.get(name);
    }

    public static Species getByIdentifier(ResourceLocation identifier) {
        return identifier.getNamespace().equals("cobblemon") ? SPECIES.get(identifier.getPath()) : null;
    }
}
