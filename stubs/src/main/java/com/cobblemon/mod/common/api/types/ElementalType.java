// Stand-in for Cobblemon (not served here): a type by its display name.
package com.cobblemon.mod.common.api.types;

public record ElementalType(String getName) {
}
