// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect for a duration in ticks, at an amplifier.
package net.minecraft;

public record class_1293(class_1291 effect, int duration, int amplifier) {
}
