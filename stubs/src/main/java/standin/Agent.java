// Stand-in host (not served here): the Java agent that applies the mod's mixin configs as classes load.
package standin;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    public static final List<String> CONFIGS = new CopyOnWriteArrayList<>();
    public static final List<String> APPLIED = new CopyOnWriteArrayList<>();

    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/mixinextras/",
        "org/objectweb/asm/", "org/junit/", "org/apache/maven/", "org/opentest4j/", "standin/"
    };

    private Agent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (String config : configNames()) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        for (Config config : Mixins.getConfigs()) {
            String mixinPackage = config.getConfig().getMixinPackage();
            if (!mixinPackage.isEmpty() && !mixinPackage.endsWith(".")) {
                mixinPackage += ".";
            }
            MixinService.PACKAGES.put(config.getName(), mixinPackage);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new Transformer(transformer));
    }

    private static List<String> configNames() throws Exception {
        List<String> names = new ArrayList<>();
        TomlParser parser = new TomlParser();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<UnmodifiableConfig> mixins = parser.parse(reader).getOrElse("mixins", List.of());
                for (UnmodifiableConfig mixin : mixins) {
                    String config = mixin.get("config");
                    if (config != null && !names.contains(config)) {
                        names.add(config);
                    }
                }
            }
        }
        return names;
    }

    private record Transformer(IMixinTransformer mixins) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
            if (loader == null || name == null || redefined != null) {
                return null;
            }
            for (String prefix : SKIPPED) {
                if (name.startsWith(prefix)) {
                    return null;
                }
            }
            String className = name.replace('/', '.');
            try {
                byte[] mixed = mixins.transformClassBytes(className, className, bytes);
                List<String> applied = MixinService.PENDING.remove(className);
                if (applied != null) {
                    for (String mixin : applied) {
                        if (!Mixins.getMixinsForClass(mixin).isEmpty()) {
                            APPLIED.add(mixin + " -> " + className);
                        }
                    }
                }
                return mixed == bytes ? null : mixed;
            } catch (Throwable error) {
                MixinService.PENDING.remove(className);
                System.err.println("Mixin failed on " + className + ", the class will not load:");
                error.printStackTrace();
                return new byte[1];
            }
        }
    }
}
