// Stand-in for Cobbleworkers (not served here): the jobs by id.
package accieo.cobbleworkers.job;

import accieo.cobbleworkers.job.definition.Job;
import java.util.*;

public final class JobRegistry {
    public static final JobRegistry INSTANCE = new JobRegistry();
    private final Map<String, Job> jobs = new LinkedHashMap<>();

    public void register(Job job) { jobs.put(job.id(), job); }
    public Collection<Job> getAll() { return jobs.values(); }
}
