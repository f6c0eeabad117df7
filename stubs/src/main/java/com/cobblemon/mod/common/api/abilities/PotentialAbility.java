// Stand-in for Cobblemon (not served here): an ability a species may have.
package com.cobblemon.mod.common.api.abilities;

public interface PotentialAbility {
    Ability getTemplate();
}
