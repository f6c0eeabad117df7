// Stand-in for Cobbleworkers (not served here): runs one type of job step.
package accieo.cobbleworkers.job.executor;

import accieo.cobbleworkers.job.context.JobContext;
import accieo.cobbleworkers.job.definition.Component;

public interface ComponentExecutor<C extends Component> {
    String getType();

    ExecutionResult tick(JobContext ctx, C component);
}
