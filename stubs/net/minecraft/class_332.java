// Stand-in for Minecraft's DrawContext (class_332): records each texture drawn, with the shader colour in force.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** Host side: what was drawn, in order. */
    public final List<Draw> draws = new ArrayList<>();
    private float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public record Draw(class_2960 texture, int width, int height, float[] color) {
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, width, height, color));
    }
}
