// Stand-in for Cobbleworkers (not served here): which Pokémon may take a job, as written in job data.
package accieo.cobbleworkers.job.definition;

import java.util.List;

public record Requirements(List<String> species, List<String> types, List<String> abilities, List<String> moves, List<String> labels,
                           List<String> eggGroups, List<String> forms, List<String> natures, List<String> genders, List<String> heldItems,
                           List<String> aspects) {
}
