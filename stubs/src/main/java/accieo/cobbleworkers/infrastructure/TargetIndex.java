// Stand-in for Cobbleworkers (not served here): the index of the block selectors that jobs target.
package accieo.cobbleworkers.infrastructure;

import accieo.cobbleworkers.job.definition.Job;
import java.util.*;

public final class TargetIndex {
    public static final TargetIndex INSTANCE = new TargetIndex();
    private final List<Job> jobs = new ArrayList<>();

    public void build(Collection<Job> jobs) {
        this.jobs.clear();
        this.jobs.addAll(jobs);
    }
}
