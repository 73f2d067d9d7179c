// Stand-in for Minecraft's ToolItem (class_1831).
package net.minecraft;

public class class_1831 extends class_1792 {
}
