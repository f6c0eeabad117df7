// Stand-in for Cobbleworkers (not served here): the blocks a job works on.
package accieo.cobbleworkers.job.definition;

import java.util.Set;

public record Targets(Set<BlockStateSelector> blocks, Set<BlockStateSelector> excluded) {
}
