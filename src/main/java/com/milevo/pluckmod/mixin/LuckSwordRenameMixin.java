/*
 * Injects at the head of ItemStack's getName. For a stack that carries Pluck and whose registry id
 * is roundabout:luck_sword, it cancels the call and returns the pluckmod.luck_sword.renamed_name
 * translatable text. Because of require = 0, a missing injection target does not fail mixin
 * loading.
 */
package com.milevo.pluckmod.mixin;

import com.milevo.pluckmod.PluckUtil;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Whenever an {@code ItemStack} that carries Pluck is a {@code roundabout:luck_sword},
 * its name is replaced with the translation {@code pluckmod.luck_sword.renamed_name}.
 */
@Mixin(class_1799.class)
public abstract class LuckSwordRenameMixin {

    private static final class_2960 LUCK_SWORD_ID = new class_2960("roundabout", "luck_sword");

    @Inject(method = "getName", at = @At("HEAD"), cancellable = true, require = 0)
    private void pluckmod$renameEnchantedLuckSword(CallbackInfoReturnable<class_2561> cir) {
        class_1799 self = (class_1799) (Object) this;
        // hasPluck is checked first, so the registry lookup runs only for stacks that carry Pluck.
        if (!PluckUtil.hasPluck(self)) return;
        if (!LUCK_SWORD_ID.equals(class_7923.field_41178.method_10221(self.method_7909()))) return;
        // Setting the return value at HEAD skips the original method entirely, so a custom name on
        // the stack is bypassed as well.
        cir.setReturnValue(class_2561.method_43471("pluckmod.luck_sword.renamed_name"));
    }
}
