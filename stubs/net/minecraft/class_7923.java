// Stand-in for Minecraft's Registries (class_7923): the enchantment, loot function type and item registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1887> field_41176 = new class_2378<>();
    public static final class_2378<class_5339> field_41134 = new class_2378<>();
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
}
