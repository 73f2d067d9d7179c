// Stand-in for Minecraft's Entity (class_1297): its type and world, its fire, and whether it is in water.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    /** Host side: ticks of fire left, whether it is in water, and whether open sky is above it. */
    public int fireTicks;
    public boolean inWater;
    public boolean openSky = true;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /** Host side. */
    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    /** The sunlight handler's "already on fire" check. */
    public boolean method_5753() {
        return fireTicks > 0;
    }

    public boolean method_5799() {
        return inWater;
    }

    public void method_5639(int seconds) {
        // Always overwrites; Minecraft only raises fire ticks and never shortens a burn.
        fireTicks = seconds * 20;
    }
}
