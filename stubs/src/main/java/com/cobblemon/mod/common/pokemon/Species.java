// Stand-in for Cobblemon (not served here): a species and the data of it that the mod reads.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.pokemon.moves.Learnset;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.evolution.PreEvolution;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public record Species(String getName, ResourceLocation getResourceIdentifier, ElementalType getPrimaryType, int getCatchRate, float getMaleRatio,
                      PreEvolution getPreEvolution, Set<EggGroup> getEggGroups, AbilityPool getAbilities, Set<String> getLabels, Learnset getMoves) {
}
