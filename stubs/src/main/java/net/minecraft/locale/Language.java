// Stand-in for Minecraft (not served here): the en_us translations of every assets/*/lang file on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.util.*;
import standin.Resources;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            Resources.read("assets/", name -> name.endsWith("/lang/en_us.json"), json -> JsonParser.parseString(json).getAsJsonObject()
                    .entrySet().forEach(entry -> instance.entries.put(entry.getKey(), entry.getValue().getAsString())));
        }
        return instance;
    }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
