/*
 * Shared base for the mod's tests. It starts the mods once per JVM through Knot.start and resets
 * the Pluck config before every test. It also offers helpers to make Pluck stacks and to check for
 * the char effect.
 */
package com.milevo.pluckmod;

import com.milevo.pluckmod.config.PluckConfig;

import java.util.Map;

import net.fabricmc.loader.impl.Knot;
import net.hydra.jojomod.event.ModEffects;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1831;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Starts the mod in the stand-in host, as the loader does, and gives each test the default config. */
public abstract class StartedGame {
    /**
     * Registered once, when the class loads, under minecraft:iron_sword, so every test uses the
     * same item.
     */
    public static final class_1792 SWORD =
            class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "iron_sword"), new class_1831());
    public static final class_3218 WORLD = new class_3218();

    @BeforeAll
    static void startGame() throws ReflectiveOperationException {
        Knot.start();
    }

    @BeforeEach
    void defaultConfig() {
        // Tests change fields of the config directly, so a fresh instance here keeps one test's
        // settings out of the next.
        PluckConfig.INSTANCE = new PluckConfig();
    }

    public static class_1799 pluck(class_1792 item) {
        class_1799 stack = new class_1799(item);
        class_1890.method_8214(Map.of(PluckMod.PLUCK, 1), stack);
        return stack;
    }

    /** Whether the entity has Roundabout's Char. */
    public static boolean charred(class_1309 entity) {
        return entity.effects.containsKey(ModEffects.SINGE);
    }
}
