// Stand-in for Roundabout's fates: the host gives an entity the Vampire or Zombie fate, or none.
package net.hydra.jojomod.event.index;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public enum FateTypes {
    VAMPIRE, ZOMBIE;

    private static final Map<class_1309, FateTypes> FATES = new WeakHashMap<>();

    /** Host side: null takes the fate away. */
    public static void setFate(class_1309 entity, FateTypes fate) {
        FATES.put(entity, fate);
    }

    public static boolean takesSunlightDamage(class_1309 entity) {
        return FATES.get(entity) != null;
    }

    /** Daytime in the entity's world, with open sky above it. */
    public static boolean isInSunlight(class_1309 entity) {
        return entity.method_37908().day && entity.openSky;
    }

    public static boolean isVampire(class_1309 entity) {
        return FATES.get(entity) == VAMPIRE;
    }

    public static boolean isZombie(class_1309 entity) {
        return FATES.get(entity) == ZOMBIE;
    }
}
