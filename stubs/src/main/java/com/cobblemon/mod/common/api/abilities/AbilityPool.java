// Stand-in for Cobblemon (not served here): a species' abilities by slot priority (NORMAL for common ones, LOW for the hidden one).
package com.cobblemon.mod.common.api.abilities;

import com.cobblemon.mod.common.api.Priority;
import java.util.List;
import java.util.Map;

public class AbilityPool {
    private final Map<Priority, List<PotentialAbility>> mapping;

    public AbilityPool(Map<Priority, List<PotentialAbility>> mapping) {
        this.mapping = mapping;
    }

    public Map<Priority, List<PotentialAbility>> getMapping() { return mapping; }
}
