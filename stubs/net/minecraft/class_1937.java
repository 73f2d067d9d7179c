// Stand-in for Minecraft's World (class_1937).
package net.minecraft;

public class class_1937 {
    /** Host side: whether it is day. */
    public boolean day = true;
}
