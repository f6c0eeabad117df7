// Stand-in for Cobblemon (not served here): an ability by name.
package com.cobblemon.mod.common.api.abilities;

public record Ability(String getName) {
}
