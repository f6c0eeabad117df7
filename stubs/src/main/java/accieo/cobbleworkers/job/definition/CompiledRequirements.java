// Stand-in for Cobbleworkers (not served here): requirements ready to be matched against a Pokémon.
package accieo.cobbleworkers.job.definition;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Set;

public record CompiledRequirements(String jobId, Set<String> species, Set<String> abilities) {
    public boolean matches(Pokemon pokemon) {
        return (species == null || species.contains(pokemon.getSpecies().getName().toLowerCase())) && (abilities == null || abilities.contains(pokemon.getAbility().getName()));
    }
}
