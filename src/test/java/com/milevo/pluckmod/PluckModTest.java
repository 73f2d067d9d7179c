/*
 * Checks that starting the mod registers Pluck and its loot function type under the pluckmod
 * namespace, and that the JSON config file is read, applied and repaired. Each config test writes
 * the file itself, then calls PluckConfig's private static load through reflection. The file's
 * contents therefore decide the result, not the default config that StartedGame installs.
 */
package com.milevo.pluckmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevo.pluckmod.config.PluckConfig;
import com.milevo.pluckmod.loot.PluckLootFunction;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class PluckModTest extends StartedGame {
    /**
     * The path is relative to the working directory, which is also where Knot.getConfigDir puts
     * the config folder.
     */
    private static final Path CONFIG = Path.of("config", "pluckmod.json");

    /** Loads the config file as the mod does when PluckConfig is first touched. */
    private static PluckConfig load() throws ReflectiveOperationException {
        Method load = PluckConfig.class.getDeclaredMethod("load");
        load.setAccessible(true);
        return (PluckConfig) load.invoke(null);
    }

    @Test
    void startRegistersEnchantmentAndLootFunctionType() {
        assertSame(PluckMod.PLUCK, class_7923.field_41176.get(new class_2960("pluckmod", "pluck")));
        assertSame(PluckLootFunction.TYPE, class_7923.field_41134.get(new class_2960("pluckmod", "pluck_chance")));
    }

    @Test
    void configFileIsReadAndTakesEffect() throws Exception {
        Files.writeString(CONFIG, "{\"restrictToEquipmentOnly\": true}");
        // load() by itself leaves the live config as it was, so its result is installed as
        // PluckConfig.INSTANCE before method_8192 is asked.
        PluckConfig.INSTANCE = load();
        assertTrue(PluckMod.PLUCK.method_8192(new class_1799(SWORD)));
        assertFalse(PluckMod.PLUCK.method_8192(new class_1799(new class_1792())));
    }

    @Test
    void missingEmptyOrMalformedFileGivesDefaultsOnDiskAndPartialFileKeepsTheRest() throws Exception {
        // Four cases run in order. A missing file and an empty file both give defaults and rewrite
        // the file with them. Unclosed JSON falls back to 0.05 rather than taking 0.5. A file that
        // names one key keeps that key and defaults the rest.
        Files.deleteIfExists(CONFIG);
        assertEquals(0.05, load().chestLootChance);
        assertTrue(Files.readString(CONFIG).contains("\"dynamicLightLuminance\": 15"));
        Files.writeString(CONFIG, "");
        assertEquals(15, load().dynamicLightLuminance);
        assertTrue(Files.readString(CONFIG).contains("\"chestLootChance\": 0.05"));
        Files.writeString(CONFIG, "{\"chestLootChance\": 0.5,");
        assertEquals(0.05, load().chestLootChance);
        Files.writeString(CONFIG, "{\"dynamicLightLuminance\": 7}");
        PluckConfig partial = load();
        assertEquals(7, partial.dynamicLightLuminance);
        assertEquals(0.05, partial.chestLootChance);
        assertTrue(partial.enableLootInjection);
    }
}
