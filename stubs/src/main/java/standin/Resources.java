// Stand-in host (not served here): finds and reads resources on the class path, as the game's resource and data packs do.
package standin;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Collects resource names under a prefix from each class-path directory or jar into sorted sets;
 * each then reads every name the filter passes as UTF-8 text, once per URL the system class loader
 * resolves it to, and IO failures become UncheckedIOException.
 */
public final class Resources {
    public static TreeSet<String> names(Path root, String prefix) {
        TreeSet<String> names = new TreeSet<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).map(file -> root.relativize(file).toString().replace('\\', '/'))
                            .filter(name -> name.startsWith(prefix)).forEach(names::add);
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(entry -> entry.getName()).filter(name -> name.startsWith(prefix) && !name.endsWith("/")).forEach(names::add);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    public static List<Path> classPath() { return Stream.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator)).map(Path::of).toList(); }

    public static void each(String prefix, Predicate<String> filter, BiConsumer<String, String> action) {
        TreeSet<String> names = new TreeSet<>();
        classPath().forEach(root -> names.addAll(names(root, prefix)));
        for (String name : names) {
            if (!filter.test(name)) continue;
            try {
                for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(name))) {
                    try (InputStream in = url.openStream()) { action.accept(name, new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static String text(String name) {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void read(String prefix, Predicate<String> filter, Consumer<String> action) { each(prefix, filter, (name, text) -> action.accept(text)); }
}
