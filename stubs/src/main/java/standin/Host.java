// Stand-in host (not served here): loads the mod as NeoForge would, then starts a small server world or a client.
package standin;

import accieo.cobbleworkers.job.executor.ComponentExecutorRegistry;
import accieo.cobbleworkers.job.serialization.JobResourceManager;
import com.cobblemon.mod.common.*;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import java.io.*;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.*;

public final class Host {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static ModContainer container;
    public static Object mod;
    private static final Map<String, List<String>> subscribers = new LinkedHashMap<>();
    private static boolean booted, serverStarted, clientStarted;

    public static void main(String[] args) throws IOException {
        if (args.length > 1 && args[0].equals("--data")) { data(Path.of(args[1])); return; }
        server();
        if (List.of(args).contains("--client")) client();
        System.out.print(report());
    }

    /** Loads the game's content, then the mod: its class, its subscribers, its registry entries and its configs. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // Initializing these classes first runs their static initializers before the mod's
        // constructor.
        for (Class<?> content : List.of(Blocks.class, Items.class, BlockEntityType.class, EntityType.class, CobblemonItems.class, CobblemonBlocks.class)) load(content.getName());
        ComponentExecutorRegistry.INSTANCE.registerAll();
        URL toml = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        try (InputStream in = toml.openStream()) {
            Config mods = new TomlParser().parse(new String(in.readAllBytes()));
            container = new ModContainer(((List<Config>) mods.get("mods")).get(0).get("modId"), MOD_BUS);
            String modClass = scan(Path.of(toml.getPath().replace("META-INF/neoforge.mods.toml", "").replaceFirst("^file:(.*)!/$", "$1")));
            subscribe(Dist.DEDICATED_SERVER);
            mod = load(modClass).getConstructor(IEventBus.class, ModContainer.class).newInstance(MOD_BUS, container);
        } catch (Exception e) {
            throw new IllegalStateException("Could not load the mod", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) MOD_BUS.post(new RegisterEvent(registry));
        Configs.load(container);
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    }

    /** A server start: loads tags and job data once, and gives a new empty level. */
    public static synchronized ServerLevel server() {
        boot();
        if (!serverStarted) {
            serverStarted = true;
            loadTags();
            JobResourceManager.INSTANCE.loadJobsData(new ResourceManager() {});
        }
        // Every call builds a new empty level, while tags and job data load only on the first
        // call.
        return new ServerLevel();
    }

    /** A client start: registers the client-only subscribers and posts the client events. */
    public static synchronized void client() {
        boot();
        if (clientStarted) return;
        clientStarted = true;
        // Server-only subscribers registered at boot stay registered once the client starts,
        // unlike NeoForge, where a client never loads them.
        subscribe(Dist.CLIENT);
        MOD_BUS.post(new net.neoforged.fml.event.lifecycle.FMLClientSetupEvent()).work.forEach(Runnable::run);
        MOD_BUS.post(new net.neoforged.neoforge.client.event.EntityRenderersEvent.RegisterRenderers());
    }

    /** The data run: the mod's data providers write under dir. */
    public static void data(Path dir) throws IOException {
        boot();
        DataGenerator generator = new DataGenerator(dir);
        // Only a server-side generator run is modelled; the event always reports server data as
        // included.
        MOD_BUS.post(new GatherDataEvent(generator, true));
        generator.run();
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name, true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the annotations of a class file without loading the class (a mixin class must never load). */
    private static void annotations(String classFile, Consumer<String> found, AnnotationVisitor values) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(classFile)) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    found.accept(descriptor);
                    return values;
                }
            }, ClassReader.SKIP_CODE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds the @Mod class and the @EventBusSubscriber classes (with their sides) among the mod's class files. */
    private static String scan(Path root) {
        String[] modClass = new String[1];
        for (String file : Resources.names(root, "")) {
            if (!file.endsWith(".class")) continue;
            String name = file.substring(0, file.length() - 6).replace('/', '.');
            List<String> dists = new ArrayList<>();
            annotations(file, descriptor -> {
                if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) modClass[0] = name;
                if (descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) subscribers.put(name, dists);
            }, new AnnotationVisitor(Opcodes.ASM9) {
                @Override public AnnotationVisitor visitArray(String attribute) { return attribute.equals("value") ? this : null; }
                @Override public void visitEnum(String attribute, String descriptor, String value) { if (attribute == null) dists.add(value); }
            });
        }
        return modClass[0];
    }

    /** Registers the static @SubscribeEvent methods of the subscribers for a side on the bus that their annotation names. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Dist dist) {
        subscribers.forEach((name, dists) -> {
            // The annotation's modid is not checked, unlike NeoForge, which only registers
            // subscribers that name the mod being loaded. An empty list means the annotation keeps
            // its default of both sides; the server pass at boot already covered that, so the
            // client pass skips it.
            if (dists.isEmpty() ? dist == Dist.CLIENT : !dists.contains(dist.name())) return;
            Class<?> type = load(name);
            IEventBus bus = type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS;
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
                Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
                method.setAccessible(true);
                bus.addListener(event, posted -> {
                    try {
                        method.invoke(null, posted);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        });
    }

    /** Reads every data/<namespace>/tags/<registry>/<path>.json on the class path into its registry's tags, merging copies. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadTags() {
        Resources.each("data/", name -> name.matches("data/[^/]+/tags/[^/]+/.+\\.json"), (name, text) -> {
            String[] parts = name.substring(5, name.length() - 5).split("/", 4);
            // Only registries in the default namespace are looked up, so tags of a registry from
            // another namespace are skipped, unlike the game.
            Registry registry = BuiltInRegistries.REGISTRY.get(ResourceLocation.withDefaultNamespace(parts[2]));
            if (registry == null) return;
            // Every file for a tag is merged and a replace field is ignored, unlike the game.
            Set<ResourceLocation> values = (Set<ResourceLocation>) registry.tags.computeIfAbsent(TagKey.create(registry.key(), ResourceLocation.fromNamespaceAndPath(parts[0], parts[3])), tag -> new LinkedHashSet<>());
            JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("values").forEach(value -> values.add(ResourceLocation.parse(value.getAsString())));
        });
    }

    /** What the start prints: the mod's registry entries, creative tabs, configs and applied mixins. */
    public static String report() {
        StringBuilder out = new StringBuilder("Loaded mod " + container.getModId() + " (" + mod.getClass().getName() + ")\nBlocks: " + entries(BuiltInRegistries.BLOCK) + "\nItems:\n");
        for (ResourceLocation id : entries(BuiltInRegistries.ITEM)) {
            Item item = BuiltInRegistries.ITEM.get(id);
            out.append("  ").append(id).append(" (").append(item.getClass().getSimpleName()).append(item instanceof BlockItem block ? " of block " + BuiltInRegistries.BLOCK.getKey(block.getBlock()) : "")
                    .append(", stacks to ").append(item.getMaxStackSize());
            new ItemStack(item).getComponents().values.forEach((type, value) -> out.append(", ").append(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)).append(' ').append(value));
            out.append(")\n");
        }
        out.append("Block entity types: ").append(entries(BuiltInRegistries.BLOCK_ENTITY_TYPE)).append("\nCreative tabs:\n");
        for (ResourceLocation id : entries(BuiltInRegistries.CREATIVE_MODE_TAB)) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            out.append("  ").append(id).append(" \"").append(tab.getDisplayName().getString()).append("\", icon ").append(tab.getIconItem()).append(": ").append(tab.getDisplayItems()).append('\n');
        }
        container.configs.forEach(c -> out.append("Config ").append(c.getFileName()).append(": ").append(((ModConfigSpec) c.getSpec()).values.stream().map(v -> v.path + " = " + v.get()).toList()).append('\n'));
        // Loading each target class applies its mixins.
        for (String config : Agent.CONFIGS) {
            JsonObject json = JsonParser.parseString(Resources.text(config)).getAsJsonObject();
            for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                annotations((json.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/') + ".class", descriptor -> {}, new AnnotationVisitor(Opcodes.ASM9) {
                    @Override public AnnotationVisitor visitArray(String attribute) { return this; }
                    @Override public void visit(String attribute, Object value) { if (value instanceof org.objectweb.asm.Type type) load(type.getClassName()); }
                });
            }
        }
        out.append("Mixins applied:\n");
        Agent.APPLIED.forEach(applied -> out.append("  ").append(applied).append('\n'));
        return out.toString();
    }

    private static <T> List<ResourceLocation> entries(Registry<T> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(container.getModId())).toList();
    }
}
