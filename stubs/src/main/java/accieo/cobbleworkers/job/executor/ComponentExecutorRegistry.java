// Stand-in for Cobbleworkers (not served here): the executors by step type.
package accieo.cobbleworkers.job.executor;

import accieo.cobbleworkers.job.WorkerDispatcher;
import accieo.cobbleworkers.job.context.JobContext;
import accieo.cobbleworkers.job.definition.NavigationComponent;
import java.util.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public final class ComponentExecutorRegistry {
    public static final ComponentExecutorRegistry INSTANCE = new ComponentExecutorRegistry();
    private final Map<String, ComponentExecutor<?>> executors = new HashMap<>();

    public void register(ComponentExecutor<?> executor) { executors.put(executor.getType(), executor); }
    public ComponentExecutor<?> get(String type) { return executors.get(type); }

    public void registerAll() {
        register(new ComponentExecutor<NavigationComponent>() {
            @Override public String getType() { return "cobbleworkers:navigation"; }
            @Override public ExecutionResult tick(JobContext ctx, NavigationComponent component) {
                if (ctx.getClaimedTarget() == null) return ExecutionResult.FAIL;
                // Navigation here teleports the entity onto the target's centre and succeeds in
                // one tick, whereas in Cobbleworkers the Pokémon walks there over several ticks.
                ctx.getEntity().moveTo(ctx.getClaimedTarget().getCenter());
                return ExecutionResult.SUCCESS;
            }
        });
        NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, WorkerDispatcher::tick);
    }
}
