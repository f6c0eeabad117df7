// Stand-in for Cobblemon (not served here): a Pokémon's individual values, 0 to 31, random at first.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stat;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class IVs {
    private final Map<Stat, Integer> values = new HashMap<>();

    public IVs() {
        Random random = new Random();
        Stats.Companion.getPERMANENT().forEach(stat -> values.put(stat, random.nextInt(32)));
    }

    public Integer get(Stat stat) { return values.get(stat); }
    public void set(Stat stat, int value) { values.put(stat, value); }
}
