// Stand-in host (not served here): loads the mod as NeoForge would, then starts a small server world, a client or a data run.
package standin;

import accieo.cobbleworkers.job.executor.ComponentExecutorRegistry;
import accieo.cobbleworkers.job.serialization.JobResourceManager;
import com.cobblemon.mod.common.CobblemonBlockEntities;
import com.cobblemon.mod.common.CobblemonBlocks;
import com.cobblemon.mod.common.CobblemonItems;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class Host {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final Path RUN_DIR = Path.of(System.getProperty("standin.run", "run"));
    public static ModContainer container;
    public static Object mod;
    private static final Map<String, List<String>> subscribers = new LinkedHashMap<>();
    private static boolean booted, serverStarted, clientStarted;

    public static void main(String[] args) {
        List<String> options = List.of(args);
        ServerLevel level = server();
        if (options.contains("--client")) client();
        System.out.println(report());
    }

    /** Loads the game's content and the mod: the mod class, its subscribers, its registries and configs. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        for (Class<?> content : List.of(Blocks.class, Items.class, BlockEntityType.class, EntityType.class, CobblemonItems.class, CobblemonBlocks.class, CobblemonBlockEntities.class)) load(content.getName());
        ComponentExecutorRegistry.INSTANCE.registerAll();
        URL toml = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml");
        String modId;
        try (InputStream in = toml.openStream()) {
            Config mods = new TomlParser().parse(new String(in.readAllBytes()));
            modId = ((List<Config>) mods.get("mods")).get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        container = new ModContainer(modId, MOD_BUS);
        String modClass = scan(Path.of(toml.getPath().replace("META-INF/neoforge.mods.toml", "").replaceFirst("^file:(.*)!/$", "$1")));
        subscribers.forEach((name, dists) -> {
            if (dists.contains(Dist.DEDICATED_SERVER.name())) subscribe(name);
        });
        try {
            Constructor<?> constructor = Class.forName(modClass).getConstructor(IEventBus.class, ModContainer.class);
            mod = constructor.newInstance(MOD_BUS, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass, e);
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
        return new ServerLevel();
    }

    /** A client start: registers the client-only subscribers and posts the client events. */
    public static synchronized void client() {
        boot();
        if (clientStarted) return;
        clientStarted = true;
        subscribers.forEach((name, dists) -> {
            if (!dists.contains(Dist.DEDICATED_SERVER.name())) subscribe(name);
        });
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Finds the @Mod class and the @EventBusSubscriber classes by reading class files, so that no class is loaded (mixins stay unloaded). */
    private static String scan(Path root) {
        String[] modClass = new String[1];
        for (String name : Resources.names(root, "")) {
            if (!name.endsWith(".class")) continue;
            try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
                String className = name.substring(0, name.length() - 6).replace('/', '.');
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (descriptor.equals("Lnet/neoforged/fml/common/Mod;")) modClass[0] = className;
                        if (!descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) return null;
                        List<String> dists = new ArrayList<>(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
                        subscribers.put(className, dists);
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public AnnotationVisitor visitArray(String attribute) {
                                if (attribute.equals("value")) dists.clear();
                                return this;
                            }

                            @Override
                            public void visitEnum(String attribute, String enumDescriptor, String value) {
                                dists.add(value);
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return modClass[0];
    }

    /** Registers a subscriber's static @SubscribeEvent methods: mod bus events on the mod bus, the others on the game bus. */
    @SuppressWarnings("unchecked")
    private static void subscribe(String className) {
        for (Method method : load(className).getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
            Class<? extends Event> event = (Class<? extends Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            (IModBusEvent.class.isAssignableFrom(event) ? MOD_BUS : NeoForge.EVENT_BUS).addListener(event, posted -> {
                try {
                    method.invoke(null, posted);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** Reads every data/<namespace>/tags/<registry>/<path>.json on the class path into its registry's tags, merging copies. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadTags() {
        Resources.each("data/", name -> name.matches("data/[^/]+/tags/[^/]+/.+\\.json"), (name, text) -> {
            String[] parts = name.substring(5, name.length() - 5).split("/", 4);
            Registry registry = BuiltInRegistries.REGISTRY.get(ResourceLocation.withDefaultNamespace(parts[2]));
            if (registry == null) return;
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            TagKey tag = TagKey.create(registry.key(), ResourceLocation.fromNamespaceAndPath(parts[0], parts[3]));
            if (json.has("replace") && json.get("replace").getAsBoolean()) registry.tags.remove(tag);
            java.util.Set<ResourceLocation> values = (java.util.Set<ResourceLocation>) registry.tags.computeIfAbsent(tag, key -> new java.util.LinkedHashSet<>());
            for (JsonElement value : json.getAsJsonArray("values")) values.add(ResourceLocation.parse(value.getAsString()));
        });
    }

    /** What the start prints: the mod's registry entries, creative tabs, configs and applied mixins. */
    public static String report() {
        StringBuilder out = new StringBuilder("Loaded mod " + container.getModId() + " (" + mod.getClass().getName() + ")\n");
        out.append("Blocks:\n");
        entries(BuiltInRegistries.BLOCK).forEach(id -> out.append("  ").append(id).append('\n'));
        out.append("Items:\n");
        for (ResourceLocation id : entries(BuiltInRegistries.ITEM)) {
            Item item = BuiltInRegistries.ITEM.get(id);
            ItemStack stack = new ItemStack(item);
            out.append("  ").append(id).append(" (").append(item.getClass().getSimpleName())
                    .append(item instanceof BlockItem block ? ", places " + BuiltInRegistries.BLOCK.getKey(block.getBlock()) : "")
                    .append(", stacks to ").append(item.getMaxStackSize());
            stack.getComponents().values.forEach((type, value) -> out.append(", ").append(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)).append(' ').append(value));
            out.append(")\n");
        }
        out.append("Block entity types:\n");
        entries(BuiltInRegistries.BLOCK_ENTITY_TYPE).forEach(id -> out.append("  ").append(id).append('\n'));
        out.append("Creative tabs:\n");
        for (ResourceLocation id : entries(BuiltInRegistries.CREATIVE_MODE_TAB)) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            out.append("  ").append(id).append(" \"").append(tab.getDisplayName().getString()).append("\", icon ")
                    .append(BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem())).append(": ")
                    .append(tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()).toList()).append('\n');
        }
        loadMixinTargets();
        out.append("Mixins applied:\n");
        Agent.APPLIED.forEach(applied -> out.append("  ").append(applied).append('\n'));
        return out.toString();
    }

    /** Loads every class that the mod's mixins target, so that the agent applies them all. */
    private static void loadMixinTargets() {
        for (String config : Agent.CONFIGS) {
            JsonObject json = JsonParser.parseString(Resources.text(config)).getAsJsonObject();
            for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                String name = (json.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/') + ".class";
                try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            return !descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public AnnotationVisitor visitArray(String attribute) {
                                    return this;
                                }

                                @Override
                                public void visit(String attribute, Object value) {
                                    if (value instanceof Type type) load(type.getClassName());
                                }
                            };
                        }
                    }, ClassReader.SKIP_CODE);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    private static <T> List<ResourceLocation> entries(Registry<T> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals(container.getModId())).toList();
    }
}
