// Stand-in for Cobblemon (not served here): the 25 natures.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Nature;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class Natures {
    public static final Natures INSTANCE = new Natures();
    private static final Random RANDOM = new Random();
    /**
     * Natures here hold only an id, without the stats that Cobblemon's natures raise and lower.
     */
    private final List<Nature> natures = Stream.of(("hardy lonely brave adamant naughty bold docile relaxed impish lax timid hasty serious jolly naive "
            + "modest mild quiet bashful rash calm gentle sassy careful quirky").split(" "))
            .map(name -> new Nature(ResourceLocation.fromNamespaceAndPath("cobblemon", name))).toList();

    public Nature getNature(String name) {
        return natures.stream().filter(nature -> nature.getName().getPath().equals(name) || nature.getName().toString().equals(name)).findFirst().orElse(null);
    }

    public Nature getRandomNature() { return natures.get(RANDOM.nextInt(natures.size())); }
}
