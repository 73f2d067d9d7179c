// Stand-in for Minecraft's EntityType (class_1299): field_6097 is the player, field_6051 the zombie, field_6052 a dropped item.
package net.minecraft;

public final class class_1299<T> {
    public static final class_1299<?> field_6097 = new class_1299<>(), field_6051 = new class_1299<>(),
            field_6054 = new class_1299<>(), field_6071 = new class_1299<>(), field_6123 = new class_1299<>(),
            field_6137 = new class_1299<>(), field_6098 = new class_1299<>(), field_6076 = new class_1299<>(),
            field_22281 = new class_1299<>(), field_25751 = new class_1299<>(), field_6077 = new class_1299<>(),
            field_17713 = new class_1299<>(), field_6052 = new class_1299<>();
}
