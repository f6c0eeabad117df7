// Stand-in for Cobblemon (not served here): an ability by name.
package com.cobblemon.mod.common.api.abilities;

public record AbilityTemplate(String getName) {
    public Ability create() {
        return new Ability(this);
    }
}
