// Stand-in for Cobbleworkers (not served here): compiles a job's requirements.
package accieo.cobbleworkers.job.serialization;

import accieo.cobbleworkers.job.definition.*;
import java.util.*;

public final class RequirementsCompiler {
    public static final RequirementsCompiler INSTANCE = new RequirementsCompiler();

    public CompiledRequirements compile(String jobId, Requirements requirements) {
        // Only species and abilities are kept here, while Cobbleworkers also checks the other
        // requirement lists.
        return new CompiledRequirements(jobId, set(requirements.species()), set(requirements.abilities()));
    }

    private static Set<String> set(List<String> names) { return names == null ? null : Set.copyOf(names); }
}
