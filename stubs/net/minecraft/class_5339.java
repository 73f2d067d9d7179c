// Stand-in for Minecraft's LootFunctionType (class_5339): the serializer that reads a loot function from JSON.
package net.minecraft;

public record class_5339(class_120.class_123<?> serializer) {
}
