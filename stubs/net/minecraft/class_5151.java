// Stand-in for Minecraft's Equipment interface (class_5151).
package net.minecraft;

public interface class_5151 {
}
