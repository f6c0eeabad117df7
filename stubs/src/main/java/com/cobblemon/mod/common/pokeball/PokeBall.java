// Stand-in for Cobblemon (not served here): a kind of Poké Ball.
package com.cobblemon.mod.common.pokeball;

import net.minecraft.resources.ResourceLocation;

public record PokeBall(ResourceLocation getName) {
}
