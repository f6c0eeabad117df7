// Stand-in for Cobblemon (not served here): each player's party.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.RegistryAccess;

public class PokemonStoreManager {
    private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();

    public PlayerPartyStore getParty(UUID playerID, RegistryAccess registryAccess) {
        return parties.computeIfAbsent(playerID, id -> new PlayerPartyStore());
    }
}
