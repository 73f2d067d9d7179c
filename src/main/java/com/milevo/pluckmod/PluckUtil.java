/*
 * Equipment queries used by the sunlight handler and the dynamic light code. hasPluck decides for
 * a single stack, based on a positive level of PluckMod.PLUCK. The other methods combine it over
 * the two hands, slots of one slot type and, for players, the first nine inventory slots.
 */
package com.milevo.pluckmod;

import com.milevo.pluckmod.compat.RoundaboutCompat;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

public final class PluckUtil {

    private PluckUtil() {}

    public static boolean hasPluck(class_1799 stack) {
        // The empty check runs first, so empty stacks never reach the level lookup. Any level of 1
        // or more counts.
        return !stack.method_7960() && class_1890.method_8225(PluckMod.PLUCK, stack) > 0;
    }

    public static boolean isHoldingPluck(class_1309 entity) {
        return hasPluck(entity.method_6047()) || hasPluck(entity.method_6079());
    }

    public static boolean isWearingPluck(class_1309 entity) {
        for (class_1304 slot : class_1304.values()) {
            // Only slots whose method_5925 value is field_6178 are checked; slots of any other
            // type are ignored here.
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue;
            if (hasPluck(entity.method_6118(slot))) return true;
        }
        return false;
    }

    public static boolean isUndead(class_1309 entity) {
        // Either condition is enough on its own. Without Roundabout, the fate check returns false,
        // so only the method_6046 group test matters.
        return entity.method_6046() == class_1310.field_6289 || RoundaboutCompat.isVampireOrZombieFate(entity);
    }

    public static boolean isWearingOrHoldingPluck(class_1309 entity) {
        return isHoldingPluck(entity) || isWearingPluck(entity);
    }

    /**
     * Broader than {@link #isWearingOrHoldingPluck}: worn armor and the
     * off-hand count, plus any hotbar slot for players, or the main hand
     * for other entities.
     */
    public static boolean isCarryingPluck(class_1309 entity) {
        if (isWearingPluck(entity)) return true;
        if (hasPluck(entity.method_6079())) return true;
        if (entity instanceof class_1657 player) {
            // Only inventory indices 0 to 8 are scanned, so a Pluck item anywhere else in the
            // inventory does not count. Players also never reach the main-hand check below.
            for (int i = 0; i < 9; i++) {
                if (hasPluck(player.method_31548().method_5438(i))) return true;
            }
            return false;
        }
        return hasPluck(entity.method_6047());
    }
}
