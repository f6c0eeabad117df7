// Stand-in for Cobbleworkers (not served here): loads job data on server start and rebuilds the target index.
package accieo.cobbleworkers.job.serialization;

import accieo.cobbleworkers.infrastructure.TargetIndex;
import accieo.cobbleworkers.job.JobRegistry;
import net.minecraft.server.packs.resources.ResourceManager;

public final class JobResourceManager {
    public static final JobResourceManager INSTANCE = new JobResourceManager();

    public void loadJobsData(ResourceManager manager) { TargetIndex.INSTANCE.build(JobRegistry.INSTANCE.getAll()); }
}
