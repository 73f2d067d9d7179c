// Stand-in for Minecraft's DamageSource (class_1282): a damage of the given type.
package net.minecraft;

public record class_1282(class_5321 type) {
}
