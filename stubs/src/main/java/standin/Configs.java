// Stand-in host (not served here): loads each registered config and posts ModConfigEvent.Loading, as NeoForge does.
package standin;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;

public final class Configs {
    public static void load(ModContainer container) {
        for (ModConfig config : container.configs) container.getEventBus().post(new ModConfigEvent.Loading(config));
    }
}
