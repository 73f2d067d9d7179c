// Stand-in for Minecraft's LivingEntity (class_1309): equipment slots, health out of 20, status effects and group.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    /** Host side: health, whether hits are blocked, and the active status effects. */
    public float health = 20.0F;
    public boolean invulnerable;
    public final Map<class_1291, class_1293> effects = new HashMap<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** Host side: puts a stack in a slot. */
    public void equipStack(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public class_1799 method_6079() {
        return method_6118(class_1304.field_6171);
    }

    public class_1310 method_6046() {
        return class_1310.field_6290;
    }

    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
        return true;
    }

    /**
     * Fixed here; Minecraft reads the max health attribute.
     */
    public float method_6063() {
        return 20.0F;
    }

    public boolean method_5805() {
        return health > 0.0F;
    }

    /** A hit lands unless the entity is invulnerable or dead, and takes its amount off health. */
    public boolean method_5643(class_1282 source, float amount) {
        if (invulnerable || !method_5805()) return false;
        health = Math.max(0.0F, health - amount);
        return true;
    }
}
