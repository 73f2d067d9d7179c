/*
 * Checks Pluck's two hit hooks. method_8189, given the user, the target and the level, chars the
 * target. method_8178, given the one wearing Pluck and its attacker, chars the attacker. mob()
 * builds a class_1642 when undead and a plain class_1309 otherwise, and equips Pluck only when a
 * slot is given.
 */
package com.milevo.pluckmod.enchantment;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevo.pluckmod.PluckMod;
import com.milevo.pluckmod.StartedGame;

import net.hydra.jojomod.event.index.FateTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1642;

import org.junit.jupiter.api.Test;

class PluckEnchantmentTest extends StartedGame {
    private static class_1309 mob(class_1304 slot, boolean undead) {
        class_1309 mob = undead ? new class_1642(class_1299.field_6051, WORLD) : new class_1309(class_1299.field_6097, WORLD);
        if (slot != null) mob.equipStack(slot, pluck(SWORD));
        return mob;
    }

    @Test
    void undeadHitByUserHoldingPluckGetsChar() {
        // The target needs no Pluck; only the user's slot field_6173 matters.
        class_1309 target = mob(null, true);
        PluckMod.PLUCK.method_8189(mob(class_1304.field_6173, false), target, 1);
        assertTrue(charred(target));
    }

    @Test
    void hitNeedsPluckInUsersMainHandAndAnUndeadOrFateTarget() {
        class_1309 offHandTarget = mob(null, true);
        PluckMod.PLUCK.method_8189(mob(class_1304.field_6171, false), offHandTarget, 1);
        class_1309 living = mob(null, false);
        PluckMod.PLUCK.method_8189(mob(class_1304.field_6173, false), living, 1);
        class_1309 zombieFate = mob(null, false);
        // A zombie fate makes a target that is not undead count, as the assertion below shows.
        FateTypes.setFate(zombieFate, FateTypes.ZOMBIE);
        PluckMod.PLUCK.method_8189(mob(class_1304.field_6173, false), zombieFate, 1);
        assertFalse(charred(offHandTarget) || charred(living));
        assertTrue(charred(zombieFate));
    }

    @Test
    void beingHitCharsTheUndeadAttackerOnlyWhenPluckIsWorn() {
        class_1309 attackerOfWearer = mob(null, true);
        // Only the field_6174 slot counts as worn here; holding Pluck in field_6173 chars no
        // attacker.
        PluckMod.PLUCK.method_8178(mob(class_1304.field_6174, false), attackerOfWearer, 1);
        class_1309 attackerOfHolder = mob(null, true);
        PluckMod.PLUCK.method_8178(mob(class_1304.field_6173, false), attackerOfHolder, 1);
        assertTrue(charred(attackerOfWearer));
        assertFalse(charred(attackerOfHolder));
    }
}
