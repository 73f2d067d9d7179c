/*
 * Defines the Pluck enchantment, passing six equipment slots to the superclass constructor.
 * Whether a stack may take it depends on PluckConfig.INSTANCE.restrictToEquipmentOnly, read on
 * each call, and PluckLootFunction uses the same check before adding Pluck to loot. Two overridden
 * hooks both end in RoundaboutCompat.applyChar on an undead living entity: one acts on the target
 * when the user's stack carries Pluck, the other on the attacker when the user wears Pluck.
 */
package com.milevo.pluckmod.enchantment;

import com.milevo.pluckmod.PluckUtil;
import com.milevo.pluckmod.compat.RoundaboutCompat;
import com.milevo.pluckmod.config.PluckConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_5151;

public class PluckEnchantment extends class_1887 {

    public PluckEnchantment() {
        super(class_1887.class_1888.field_9088, class_1886.field_9082, new class_1304[] {
            class_1304.field_6173,
            class_1304.field_6171,
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
        });
    }

    @Override
    public boolean method_8192(class_1799 stack) {
        // With the restriction off, every stack is accepted, empty ones included;
        // PluckLootFunction filters out empty stacks itself before calling this.
        if (!PluckConfig.INSTANCE.restrictToEquipmentOnly) return true;
        return isEquipmentLike(stack);
    }

    /**
     * Only the item's class is tested, never its NBT. Any instance of one of the four item classes
     * counts as equipment-like.
     */
    private static boolean isEquipmentLike(class_1799 stack) {
        class_1792 item = stack.method_7909();
        return item instanceof class_1831
                || item instanceof class_1811
                || item instanceof class_1835
                || item instanceof class_5151;
    }

    @Override public int method_8187() { return 1; }
    @Override public int method_8183()  { return 1; }

    @Override public boolean method_8193()  { return false; }
    @Override public boolean method_25949(){ return true; }
    @Override public boolean method_25950(){ return true; }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level) {
        if (!PluckUtil.hasPluck(user.method_6047())) return;
        // The pattern-matching instanceof also rejects a null or non-living target, so isUndead
        // only ever sees a living entity.
        if (target instanceof class_1309 livingTarget && PluckUtil.isUndead(livingTarget)) {
            RoundaboutCompat.applyChar(livingTarget);
        }
    }

    @Override
    public void method_8178(class_1309 user, class_1297 attacker, int level) {
        // Unlike the hook above, this one checks for worn Pluck through isWearingPluck rather than
        // checking the stack from method_6047.
        if (!PluckUtil.isWearingPluck(user)) return;
        if (attacker instanceof class_1309 livingAttacker && PluckUtil.isUndead(livingAttacker)) {
            RoundaboutCompat.applyChar(livingAttacker);
        }
    }
}
