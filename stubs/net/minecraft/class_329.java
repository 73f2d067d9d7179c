// Stand-in for Minecraft's InGameHud (class_329); the host calls renderHotbar once a frame.
package net.minecraft;

public class class_329 {
    /**
     * Draws nothing itself, unlike Minecraft, which draws the hotbar here.
     */
    public void method_1759(float tickDelta, class_332 context) {
    }
}
