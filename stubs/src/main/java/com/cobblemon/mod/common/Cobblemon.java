// Stand-in for Cobblemon (not served here): the mod object, its config and its Pokémon storage.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.PokemonStoreManager;
import com.cobblemon.mod.common.config.CobblemonConfig;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    public static CobblemonConfig config = new CobblemonConfig();
    private final PokemonStoreManager storage = new PokemonStoreManager();

    public PokemonStoreManager getStorage() { return storage; }
}
