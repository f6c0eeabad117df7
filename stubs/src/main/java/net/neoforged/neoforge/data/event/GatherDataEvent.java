// Stand-in for NeoForge (not served here): a data run asks mods for data providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator gen;
    private final boolean server;
    public GatherDataEvent(DataGenerator gen, boolean server) { this.gen = gen; this.server = server; }
    public DataGenerator getGenerator() { return gen; }
    /**
     * Each call gives a new, empty lookup rather than the game's registries.
     */
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return CompletableFuture.completedFuture(new HolderLookup.Provider() {}); }
    public ExistingFileHelper getExistingFileHelper() { return new ExistingFileHelper(); }
    public boolean includeServer() { return server; }
}
