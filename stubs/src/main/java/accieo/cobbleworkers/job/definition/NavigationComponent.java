// Stand-in for Cobbleworkers (not served here): a step that walks to a target block.
package accieo.cobbleworkers.job.definition;

public record NavigationComponent(BlockStateSelector target, boolean allowAdjacent) implements Component {
}
