// Stand-in for Minecraft's Identifier (class_2960): method_12836 is the namespace, method_12832 the path.
package net.minecraft;

/**
 * No character check here; Minecraft throws on invalid ones.
 */
public record class_2960(String method_12836, String method_12832) {
    @Override
    public String toString() {
        return method_12836 + ":" + method_12832;
    }
}
