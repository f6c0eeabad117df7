// Stand-in for Cobblemon (not served here): the mod object, its config and its players' parties.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import java.util.*;
import net.minecraft.core.RegistryAccess;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();
    public static Config config = new Config();
    private final Storage storage = new Storage();

    public Storage getStorage() { return storage; }

    public static class Config {
        public float shinyRate = 8192F;

        public float getShinyRate() { return shinyRate; }
        public int getPastureBlockUpdateTicks() { return 40; }
    }

    public static class Storage {
        private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();

        /**
         * Each player here gets an empty party kept only in this map, and the registry argument is
         * ignored, unlike Cobblemon, which loads parties from and saves them to the world.
         */
        public PlayerPartyStore getParty(UUID playerID, RegistryAccess registryAccess) {
            return parties.computeIfAbsent(playerID, id -> new PlayerPartyStore());
        }
    }
}
