/*
 * Runs data generation into a temporary folder and compares the written block and entity type tag
 * files, in order, with the expected entries.
 */
package com.galsadex.corecommunity.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.*;
import java.nio.file.*;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

class DataGenTest {
    @Test
    void writesTags(@TempDir Path dir) throws Exception {
        Host.data(dir);
        assertEquals(List.of("hatrixedits:pokemon_egg", "hatrixedits:pokemon_egg_incubator"), values(dir, "minecraft/tags/block/mineable/pickaxe"));
        assertEquals(List.of("minecraft:warped_nylium", "minecraft:crimson_nylium"), values(dir, "minecraft/tags/block/dirt"));
        assertEquals(List.of("cow", "chicken", "pig", "rabbit", "sheep", "squid", "glow_squid", "horse", "donkey").stream().map(id -> "minecraft:" + id).toList(),
                values(dir, "hatrixedits/tags/entity_type/replaceable_animals"));
    }

    private static List<String> values(Path dir, String tag) throws Exception {
        // Reads data/<tag>.json and returns its values array as strings; a missing file or array
        // fails the test with an exception.
        return JsonParser.parseString(Files.readString(dir.resolve("data/" + tag + ".json"))).getAsJsonObject().getAsJsonArray("values").asList().stream().map(JsonElement::getAsString).toList();
    }
}
