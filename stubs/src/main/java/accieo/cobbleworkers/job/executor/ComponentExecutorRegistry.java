// Stand-in for Cobbleworkers (not served here): the executors by step type.
package accieo.cobbleworkers.job.executor;

import java.util.*;

public final class ComponentExecutorRegistry {
    public static final ComponentExecutorRegistry INSTANCE = new ComponentExecutorRegistry();
    private final Map<String, ComponentExecutor<?>> executors = new HashMap<>();

    public void register(ComponentExecutor<?> executor) {
        executors.put(executor.getType(), executor);
    }

    public ComponentExecutor<?> get(String type) {
        return executors.get(type);
    }

    public void registerAll() {
    }
}
