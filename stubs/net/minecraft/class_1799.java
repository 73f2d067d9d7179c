// Stand-in for Minecraft's ItemStack (class_1799): an item with its enchantments; null item is the empty stack.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    /**
     * Gives null for the empty stack; Minecraft gives air.
     */
    public class_1792 method_7909() {
        return item;
    }

    public class_2561 method_7964() {
        return class_2561.method_43471(item.getTranslationKey());
    }
}
