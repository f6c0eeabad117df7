// Stand-in for Cobbleworkers (not served here): a job step and the type of executor that runs it.
package accieo.cobbleworkers.job.definition;

public record CompiledComponent(String type, Component component) {
}
