// Stand-in for NeoForge's FML (not served here): a loaded mod, its event bus and its configs.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.*;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus;
    public final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, IEventBus eventBus) {
        this.modId = modId;
        this.eventBus = eventBus;
    }

    public String getModId() { return modId; }
    public IEventBus getEventBus() { return eventBus; }

    public void registerConfig(ModConfig.Type type, IConfigSpec configSpec) {
        configs.add(new ModConfig(type, configSpec, this, modId + "-" + type.name().toLowerCase() + ".toml"));
    }
}
