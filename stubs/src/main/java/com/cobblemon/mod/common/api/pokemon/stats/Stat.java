// Stand-in for Cobblemon (not served here): a stat.
package com.cobblemon.mod.common.api.pokemon.stats;

import net.minecraft.resources.ResourceLocation;

public interface Stat {
    ResourceLocation getIdentifier();
}
