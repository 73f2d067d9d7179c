/*
 * After the hotbar renders, draws a full-screen texture with a fading alpha. Each call moves the
 * instance field pluckmod$tingeAlpha one FADE_STEP toward 1 while the warning condition holds and
 * toward 0 otherwise, so the overlay ramps in and out instead of appearing at once. The condition
 * combines RoundaboutCompat's sunlight checks with PluckUtil.isCarryingPluck.
 */
package com.milevo.pluckmod.mixin;

import com.milevo.pluckmod.PluckUtil;
import com.milevo.pluckmod.compat.RoundaboutCompat;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1041;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Render-only sun tinge overlay. Fades in a full-screen tinge when the local player
 * takes sunlight damage, is not in real sunlight and carries Pluck; fades out otherwise.
 */
@Mixin(class_329.class)
public abstract class PluckSunTingeOverlayMixin {

    private static final class_2960 SUN_TINGE_TEXTURE =
            new class_2960("roundabout", "textures/misc/sun_tinge.png");

    // Per-frame alpha step for the fade-in/fade-out.
    private static final float FADE_STEP = 1.0F / 30.0F;

    /**
     * Stored on the mixed-in instance, so it persists between calls. When RoundaboutCompat is
     * unavailable the early return leaves it unchanged.
     */
    private float pluckmod$tingeAlpha = 0.0F;

    @Inject(method = "renderHotbar", at = @At("TAIL"), require = 0)
    private void pluckmod$renderSunTinge(float tickDelta, class_332 context, CallbackInfo ci) {
        if (!RoundaboutCompat.isAvailable()) return;

        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        boolean warn = player != null
                && RoundaboutCompat.takesSunlightDamage(player)
                && !RoundaboutCompat.isInRealSunlight(player)
                && PluckUtil.isCarryingPluck(player);

        // Clamped to 0..1. With FADE_STEP at 1/30, going from fully clear to fully opaque takes 30
        // calls.
        pluckmod$tingeAlpha = class_3532.method_15363(
                pluckmod$tingeAlpha + (warn ? FADE_STEP : -FADE_STEP), 0.0F, 1.0F);
        // Nothing is drawn once the overlay is nearly transparent, which also skips the render
        // state changes below.
        if (pluckmod$tingeAlpha <= 0.01F) return;

        // The draw is sized from the window's width and height, so the texture stretches over the
        // whole screen.
        class_1041 window = client.method_22683();
        int width = window.method_4486();
        int height = window.method_4502();

        RenderSystem.enableBlend();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        // The alpha is passed as the shader colour with white RGB, so only the texture's opacity
        // changes.
        context.method_51422(1.0F, 1.0F, 1.0F, pluckmod$tingeAlpha);
        context.method_25291(SUN_TINGE_TEXTURE, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
        // Resetting to opaque white keeps the tint from carrying over into later draws.
        context.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
    }
}
