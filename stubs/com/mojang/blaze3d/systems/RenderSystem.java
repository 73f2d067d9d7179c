// Stand-in for Minecraft's RenderSystem: keeps the blend and depth state that was set.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /** Host side. */
    public static boolean blend;
    public static boolean depthTest = true;
    public static boolean depthMask = true;

    public static void enableBlend() {
        // Only sets a flag here, whereas Minecraft's RenderSystem changes the OpenGL blend state.
        blend = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }
}
