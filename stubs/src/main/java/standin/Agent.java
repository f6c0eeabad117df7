// Stand-in host (not served here): the Java agent that applies the mod's mixin configs as classes load.
package standin;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStreamReader;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements ClassFileTransformer {
    public static final List<String> CONFIGS = new ArrayList<>();
    public static final List<String> APPLIED = new CopyOnWriteArrayList<>();
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "com/llamalad7/mixinextras/",
            "org/objectweb/asm/", "org/junit/", "org/apache/maven/", "org/opentest4j/", "standin/"};
    private final IMixinTransformer mixins;

    private Agent(IMixinTransformer mixins) { this.mixins = mixins; }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.setProperty("mixin.service", MixinService.class.getName());
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                for (UnmodifiableConfig mixin : new TomlParser().parse(reader).getOrElse("mixins", List.<UnmodifiableConfig>of())) {
                    CONFIGS.add(mixin.get("config"));
                    Mixins.addConfiguration(mixin.get("config"));
                }
            }
        }
        // Without the DEFAULT phase nothing is applied; the method is package-private.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new Agent(transformer));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        // These pass through unmixed: classes from the bootstrap loader, classes being redefined
        // or retransformed, and classes under the prefixes above, so mixins apply only on a
        // class's first load.
        if (loader == null || name == null || redefined != null || Arrays.stream(SKIPPED).anyMatch(name::startsWith)) return null;
        String className = name.replace('/', '.');
        try {
            byte[] mixed = mixins.transformClassBytes(className, className, bytes);
            return mixed == bytes ? null : mixed;
        } catch (Throwable error) {
            // The JVM would swallow the error and load the unmixed class; bytes that cannot load stop it instead.
            System.err.println("Mixin failed on " + className + ", the class will not load:");
            error.printStackTrace();
            return new byte[1];
        }
    }
}
