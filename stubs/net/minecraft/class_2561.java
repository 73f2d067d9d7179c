// Stand-in for Minecraft's Text (class_2561): a translatable text, read through the loaded language.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_2561 {
    /** Host side: the loaded language, key to text, filled from each mod's assets/<id>/lang/en_us.json. */
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_2561 method_43471(String key) {
        return () -> LANGUAGE.getOrDefault(key, key);
    }

    /** Host side: the text as shown. */
    String getString();
}
