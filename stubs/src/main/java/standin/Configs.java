// Stand-in host (not served here): loads each registered config file and posts ModConfigEvent.Loading or Reloading, as NeoForge does.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.*;
import java.nio.file.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class Configs {
    public static void load(ModContainer container) {
        for (ModConfig config : container.configs) container.getEventBus().post(new ModConfigEvent.Loading(read(config)));
    }

    public static void reload(ModContainer container) {
        for (ModConfig config : container.configs) container.getEventBus().post(new ModConfigEvent.Reloading(read(config)));
    }

    /** Reads config/<file> in the run folder; a missing, mistyped or out-of-range value gets its default, and then the file is saved. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ModConfig read(ModConfig config) {
        Path file = Path.of(System.getProperty("standin.run", "run"), "config", config.getFileName());
        try (CommentedFileConfig toml = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            Files.createDirectories(file.getParent());
            toml.load();
            boolean corrected = false;
            for (ModConfigSpec.ConfigValue value : ((ModConfigSpec) config.getSpec()).values) {
                if (!value.valid.test(toml.get(value.path))) {
                    toml.set(value.path, value.defaultValue);
                    corrected = true;
                }
                toml.setComment(value.path, value.comment);
                value.value = toml.get(value.path);
            }
            if (corrected) toml.save();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return config;
    }
}
