/*
 * Checks how Pluck reaches loot: which loot table ids get the chance function added through the
 * MODIFY event, and what that function does to a stack for a given roll. The roll comes from a
 * lambda passed to class_47. This lets a test pick a value just below, at, or well under the
 * chance.
 */
package com.milevo.pluckmod.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milevo.pluckmod.PluckMod;
import com.milevo.pluckmod.PluckUtil;
import com.milevo.pluckmod.StartedGame;
import com.milevo.pluckmod.config.PluckConfig;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_117;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class PluckLootTest extends StartedGame {
    /** Whether a stack generated from the table with a roll of 0 comes out with Pluck. */
    private static boolean plucks(String namespace, String path) {
        class_52.class_53 table = new class_52.class_53();
        // A table the mod leaves alone has no function added, so the sword comes out without
        // Pluck.
        LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, new class_2960(namespace, path), table, null);
        return PluckUtil.hasPluck(table.generate(new class_1799(SWORD), new class_47(() -> 0.0)));
    }

    private static class_1799 apply(class_1799 stack, double roll) {
        return PluckLootFunction.builder().method_515().apply(stack, new class_47(() -> roll));
    }

    @Test
    void treasureTableGetsPluckChanceAndPlainTableDoesNot() {
        assertTrue(plucks("minecraft", "chests/bastion_treasure"));
        assertFalse(plucks("minecraft", "chests/simple_dungeon"));
    }

    @Test
    void functionGivesPluckOneWhenRollIsUnderChance() {
        // 0.049 is just under the default chance of 0.05, so Pluck is added at level 1.
        assertEquals(1, class_1890.method_8225(PluckMod.PLUCK, apply(new class_1799(SWORD), 0.049)));
    }

    @Test
    void extraLootTablesMatchExactlyAndCanAddMinecraftTables() {
        PluckConfig.INSTANCE.extraLootTables = List.of("minecraft:chests/simple_dungeon");
        assertTrue(plucks("minecraft", "chests/simple_dungeon"));
        // Matching is on the whole id: chests/simple is a prefix of the listed path, yet it gets
        // nothing.
        assertFalse(plucks("minecraft", "chests/simple"));
    }

    @Test
    void minecraftNamespaceCountsOnlyItsCuratedList() {
        assertFalse(plucks("minecraft", "chests/ruined_portal"));
    }

    @Test
    void otherNamespacesCountOnlyChestPathsWithKeyword() {
        // dungeon_tomb counts and dungeon does not, so only some words qualify. The same kind of
        // name under entities/ does not count at all.
        assertTrue(plucks("mymod", "chests/dungeon_tomb"));
        assertFalse(plucks("mymod", "chests/dungeon"));
        assertFalse(plucks("mymod", "entities/tomb_guard"));
    }

    @Test
    void functionAddsNothingWhenAGateSaysNo() {
        assertSame(class_1799.field_8037, apply(class_1799.field_8037, 0.0));
        assertTrue(class_1890.method_8222(class_1799.field_8037).isEmpty());
        // A roll equal to the chance fails, so the comparison is strictly less than.
        assertFalse(PluckUtil.hasPluck(apply(new class_1799(SWORD), 0.05)));
        // These gates stay set only until StartedGame installs a fresh config for the next test.
        PluckConfig.INSTANCE.restrictToEquipmentOnly = true;
        assertFalse(PluckUtil.hasPluck(apply(new class_1799(new class_1792()), 0.0)));
        PluckConfig.INSTANCE.enableLootInjection = false;
        assertFalse(PluckUtil.hasPluck(apply(new class_1799(SWORD), 0.0)));
    }

    @Test
    void existingEnchantmentsStayAndPluckStaysAtLevelOne() {
        class_1887 sharpness = new class_1887(class_1887.class_1888.field_9088, class_1886.field_9082, new class_1304[0]) {};
        class_1799 stack = new class_1799(SWORD);
        class_1890.method_8214(Map.of(sharpness, 3), stack);
        // The result is discarded and stack itself is checked, so the function enchants the given
        // stack in place. The second pass leaves Pluck at 1 and the sharpness entry at 3.
        apply(apply(stack, 0.0), 0.0);
        assertEquals(Map.of(sharpness, 3, PluckMod.PLUCK, 1), class_1890.method_8222(stack));
    }

    @Test
    void functionIsBuiltFromLootTableJsonThroughItsRegisteredType() {
        JsonObject json = JsonParser.parseString("{\"function\": \"pluckmod:pluck_chance\"}").getAsJsonObject();
        // Splits "pluckmod:pluck_chance" into namespace and path to look up the type, the way a
        // loot table's function field names it. fromJson is then given a null context.
        String[] id = json.get("function").getAsString().split(":");
        class_117 function = class_7923.field_41134.get(new class_2960(id[0], id[1])).serializer().fromJson(json, null);
        assertTrue(PluckUtil.hasPluck(function.apply(new class_1799(SWORD), new class_47(() -> 0.0))));
    }
}
