/*
 * A loot function registered as pluck_chance with type TYPE. Tables gain it through builder(), and
 * Serializer rebuilds it from JSON using only the loot conditions. No setting is stored per table,
 * so every tuning value is read from PluckConfig.INSTANCE each time a stack is processed.
 */
package com.milevo.pluckmod.loot;

import com.milevo.pluckmod.PluckMod;
import com.milevo.pluckmod.config.PluckConfig;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_120;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5339;
import net.minecraft.class_5341;

/**
 * Loot function that, with the configured chance, adds Pluck to each eligible
 * generated item stack.
 */
public class PluckLootFunction extends class_120 {

    public static final class_5339 TYPE = new class_5339(new Serializer());
    public static final class_2960 ID = new class_2960(PluckMod.MOD_ID, "pluck_chance");

    protected PluckLootFunction(class_5341[] conditions) {
        super(conditions);
    }

    @Override
    public class_5339 method_29321() {
        return TYPE;
    }

    @Override
    public class_1799 method_522(class_1799 stack, class_47 context) {
        if (stack.method_7960()) return stack;
        if (!PluckConfig.INSTANCE.enableLootInjection) return stack;
        if (!PluckMod.PLUCK.method_8192(stack)) return stack;
        // The stack is enchanted only when the roll from the context's random source is below
        // chestLootChance. With the default of 0.05, roughly one eligible stack in twenty gets
        // Pluck.
        if (context.method_294().method_43058() < PluckConfig.INSTANCE.chestLootChance) {
            // Enchantments already on the stack are copied into a mutable map, and Pluck is put in
            // at level 1. The whole map is then written back, so the stack keeps its other
            // entries.
            Map<class_1887, Integer> existing = new HashMap<>(class_1890.method_8222(stack));
            existing.put(PluckMod.PLUCK, 1);
            class_1890.method_8214(existing, stack);
        }
        // The same stack object is always returned, whether it was enchanted in place or left
        // untouched.
        return stack;
    }

    public static class_120.class_121<?> builder() {
        return PluckLootFunction.method_520(PluckLootFunction::new);
    }

    private static class Serializer extends class_120.class_123<PluckLootFunction> {
        @Override
        public PluckLootFunction method_530(
                JsonObject jsonObject, JsonDeserializationContext context, class_5341[] conditions) {
            return new PluckLootFunction(conditions);
        }
    }
}
