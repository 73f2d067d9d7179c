// Stand-in for Minecraft's Window (class_1041): method_4486 is the scaled width, method_4502 the scaled height.
package net.minecraft;

public record class_1041(int method_4486, int method_4502) {
}
