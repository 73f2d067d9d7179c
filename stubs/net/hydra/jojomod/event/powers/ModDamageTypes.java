// Stand-in for Roundabout's damage types: SUNLIGHT, and a damage source of a type.
package net.hydra.jojomod.event.powers;

import net.minecraft.class_1282;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class ModDamageTypes {
    public static final class_5321 SUNLIGHT = new class_5321(new class_2960("roundabout", "sunlight"));

    public static class_1282 of(class_1937 world, class_5321 type) {
        return new class_1282(type);
    }
}
