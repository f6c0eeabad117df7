// Stand-in for Cobbleworkers (not served here): requirements ready to be matched against a Pokémon.
package accieo.cobbleworkers.job.definition;

import java.util.Set;

public record CompiledRequirements(String jobId, Set<String> species, Set<String> abilities) {
}
