// Stand-in for Minecraft's Item (class_1792).
package net.minecraft;

public class class_1792 {
    /** Host side: "item.<namespace>.<path>" from the item registry. */
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }
}
