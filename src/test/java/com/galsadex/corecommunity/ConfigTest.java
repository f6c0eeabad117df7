/*
 * Checks that the first load writes the common config file with its defaults and comments, and
 * that a reload replaces rejected values both in the fields and in the file.
 */
package com.galsadex.corecommunity;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.List;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.*;

class ConfigTest {
    @TempDir Path run;

    /**
     * Points the run directory at the per-test temporary folder before loading, so the config file
     * is created fresh there.
     */
    Path load() {
        System.setProperty("standin.run", run.toString());
        Host.server();
        Configs.load(Host.container);
        return run.resolve("config/hatrixedits-common.toml");
    }

    @Test void firstStartWritesDefaults() throws Exception {
        // The fields are cleared first, so the assertions prove that loading set them.
        Config.breedingCooldown = Config.eggIncubationTime = Config.shinyCharmBoost = null;
        Config.showDexCounterInChat = Config.replaceAnimalSpawn = Config.spawnNotifications = null;
        String text = Files.readString(load());
        assertEquals(List.of(12000, 6000, true, true, true, 5), List.of(Config.breedingCooldown, Config.eggIncubationTime, Config.showDexCounterInChat, Config.replaceAnimalSpawn, Config.spawnNotifications, Config.shinyCharmBoost));
        assertTrue(text.contains("#How long it takes for eggs to hatch. This value is multiplied by the egg level.\neggIncubationTime = 6000\n"), text);
        assertTrue(text.contains("breedingCooldown = 12000") && text.contains("spawnNotifications = true") && text.contains("shinyCharmBoost = 5"), text);
    }

    @Test void badValuesGetDefaults() throws Exception {
        Path file = load();
        try {
            // An incubation time of 100 is accepted, while a cooldown of 5 and a number given for
            // a boolean are both rejected and reset.
            Files.writeString(file, Files.readString(file).replace("eggIncubationTime = 6000", "eggIncubationTime = 100").replace("breedingCooldown = 12000", "breedingCooldown = 5").replace("spawnNotifications = true", "spawnNotifications = 1"));
            Configs.reload(Host.container);
            assertEquals(List.of(100, 12000, true), List.of(Config.eggIncubationTime, Config.breedingCooldown, Config.spawnNotifications));
            String text = Files.readString(file);
            assertTrue(text.contains("breedingCooldown = 12000") && text.contains("eggIncubationTime = 100") && text.contains("spawnNotifications = true"), text);
        } finally {
            Files.delete(file);
            Configs.load(Host.container);
        }
    }
}
