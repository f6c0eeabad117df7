// Stand-in for NeoForge's FML (not served here): a mod's config file and its spec.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

/**
 * Unlike NeoForge's ModConfig, this stub never holds loaded config data.
 */
public class ModConfig {
    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container, String fileName) {
        this.type = type;
        this.spec = spec;
        this.container = container;
        this.fileName = fileName;
    }

    public Type getType() { return type; }
    public IConfigSpec getSpec() { return spec; }
    public ModContainer getModContainer() { return container; }
    public String getFileName() { return fileName; }

    public enum Type {
        COMMON, CLIENT, SERVER, STARTUP
    }
}
