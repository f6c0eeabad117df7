// Stand-in for Minecraft (not served here): runs data providers.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.*;

public class DataGenerator {
    private final PackOutput out;
    private final List<DataProvider> providers = new ArrayList<>();
    public DataGenerator(Path dir) { out = new PackOutput(dir); }
    public PackOutput getPackOutput() { return out; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /**
     * Runs each provider in turn, synchronously, unlike Minecraft's future-based run.
     */
    public void run() throws IOException { for (DataProvider p : providers) p.run(); }
}
