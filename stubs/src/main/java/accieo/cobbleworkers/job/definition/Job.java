// Stand-in for Cobbleworkers (not served here): a job that workers take.
package accieo.cobbleworkers.job.definition;

import java.util.List;

public record Job(String id, int cooldown, CooldownScope cooldownScope, CompiledRequirements requirements, List<CompiledComponent> components, Targets targets) {
}
