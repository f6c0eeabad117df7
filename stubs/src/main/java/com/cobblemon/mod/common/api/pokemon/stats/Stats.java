// Stand-in for Cobblemon (not served here): the six permanent stats.
package com.cobblemon.mod.common.api.pokemon.stats;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Only the six permanent stats exist here, while Cobblemon's enum also holds battle-only accuracy
 * and evasion.
 */
public enum Stats implements Stat {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED;

    public static final Companion Companion = new Companion();

    @Override
    public ResourceLocation getIdentifier() { return ResourceLocation.fromNamespaceAndPath("cobblemon", name().toLowerCase()); }

    public static final class Companion {
        public List<Stat> getPERMANENT() { return List.of(values()); }
    }
}
