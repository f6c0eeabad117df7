// Stand-in for Cobblemon (not served here): a Pokémon's gender.
package com.cobblemon.mod.common.pokemon;

public enum Gender {
    MALE, FEMALE, GENDERLESS
}
