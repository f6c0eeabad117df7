// Stand-in for Minecraft (not served here): writes tags as data/<namespace>/tags/<registry>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.Gson;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput out;
    private final Registry<T> registry;
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final Map<ResourceLocation, List<T>> tags = new LinkedHashMap<>();

    protected TagsProvider(PackOutput out, ResourceKey<? extends Registry<T>> key, CompletableFuture<HolderLookup.Provider> lookup) {
        this.out = out;
        registry = (Registry<T>) BuiltInRegistries.REGISTRY.get(key.location());
        this.lookup = lookup;
    }

    protected abstract void addTags(HolderLookup.Provider provider);
    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(tags.computeIfAbsent(tag.location(), id -> new ArrayList<>())); }

    @Override
    public void run() throws IOException {
        // Runs synchronously and writes files directly, unlike Minecraft's, which returns a future
        // and writes through CachedOutput.
        addTags(lookup.join());
        for (var tag : tags.entrySet()) {
            Path file = out.getOutputFolder().resolve("data/" + tag.getKey().getNamespace() + "/tags/" + registry.key().location().getPath() + "/" + tag.getKey().getPath() + ".json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, new Gson().toJson(Map.of("values", tag.getValue().stream().map(v -> registry.getKey(v).toString()).toList())));
        }
    }

    /**
     * Only adds elements; Minecraft's appender can also add other tags and optional entries.
     */
    public record TagAppender<T>(List<T> values) {
        @SafeVarargs public final TagAppender<T> add(T... entries) { values.addAll(List.of(entries)); return this; }
    }
}
