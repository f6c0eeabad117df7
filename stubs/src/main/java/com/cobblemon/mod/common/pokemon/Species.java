// Stand-in for Cobblemon (not served here): a species and the data of it that the mod reads.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.moves.MoveTemplate;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public record Species(String getName, ResourceLocation getResourceIdentifier, Type getPrimaryType, int getCatchRate, float getMaleRatio,
                      PreEvolution getPreEvolution, Set<EggGroup> getEggGroups, Abilities getAbilities, Set<String> getLabels, Learnset getMoves) {
    public record Type(String getName) {}

    public record Abilities(Map<Priority, List<PotentialAbility>> getMapping) {}

    public record Learnset(List<MoveTemplate> getEggMoves, List<MoveTemplate> getAllLegalMoves) {}

    public record PreEvolution(String name) {
        public Species getSpecies() { return PokemonSpecies.getByName(name); }
    }
}
