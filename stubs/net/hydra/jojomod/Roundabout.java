// Stand-in for the Roundabout mod's start: it registers the item roundabout:luck_sword.
package net.hydra.jojomod;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_1831;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class Roundabout implements ModInitializer {
    public static final class_1792 LUCK_SWORD = new class_1831();

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41178, new class_2960("roundabout", "luck_sword"), LUCK_SWORD);
    }
}
