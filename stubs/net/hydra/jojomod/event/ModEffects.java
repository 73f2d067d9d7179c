// Stand-in for Roundabout's status effects: SINGE is the "Char" effect.
package net.hydra.jojomod.event;

import net.minecraft.class_1291;

public final class ModEffects {
    public static final class_1291 SINGE = new class_1291();
}
