package com.milevo.pluckmod.loot;

import com.milevo.pluckmod.config.PluckConfig;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_2960;

/**
 * Registers the Pluck loot-table injection via Fabric's Loot API
 * (LootTableEvents.MODIFY) for treasure-tier chest loot tables.
 */
public final class PluckLootModifier {

    /** Vanilla loot tables treated as treasure tier. */
    private static final Set<class_2960> VANILLA_TREASURE_LOOT_TABLES = Set.of(
            new class_2960("minecraft", "chests/bastion_treasure"),
            new class_2960("minecraft", "chests/end_city_treasure"),
            new class_2960("minecraft", "chests/ancient_city"),
            new class_2960("minecraft", "chests/ancient_city_ice_box"),
            new class_2960("minecraft", "chests/buried_treasure"),
            new class_2960("minecraft", "chests/woodland_mansion"),
            new class_2960("minecraft", "chests/stronghold_library"),
            new class_2960("minecraft", "chests/underwater_ruin_big"),
            new class_2960("minecraft", "chests/shipwreck_treasure"),
            new class_2960("minecraft", "chests/desert_pyramid"),
            new class_2960("minecraft", "chests/jungle_temple")
    );

    /**
     * Substrings that flag a non-vanilla chest loot table as treasure tier.
     */
    private static final Set<String> RARITY_KEYWORDS = Set.of(
            "treasure", "vault", "ancient", "ruins", "ruin", "boss", "stronghold",
            "temple", "fortress", "citadel", "sanctum", "sanctuary", "crypt", "tomb",
            "relic", "artifact", "catacomb", "lair", "forgotten", "forbidden",
            "legendary", "epic", "rare", "mythic", "hoard", "reliquary"
    );

    private PluckLootModifier() {}

    public static void register() {
        LootTableEvents.MODIFY.register((resourceManager, lootDataManager, id, tableBuilder, source) -> {
            if (!isTreasureTier(id)) return;
            // The function is added at table level, so it sees every stack this table generates.
            tableBuilder.method_335(PluckLootFunction.builder());
        });
    }

    /**
     * Decides whether {@code id} is a treasure tier: configured extra tables first,
     * then the curated vanilla list for the minecraft namespace, otherwise a keyword
     * match on other namespaces' chest tables.
     */
    private static boolean isTreasureTier(class_2960 id) {
        List<String> extra = PluckConfig.INSTANCE.extraLootTables;
        // This is an exact match on the full "namespace:path" string. It can add minecraft tables
        // that are not in the curated list. A null list skips this check.
        if (extra != null && extra.contains(id.toString())) return true;

        // The minecraft namespace never falls through to keyword matching. For example,
        // "minecraft:chests/ruined_portal" contains "ruin" but is still excluded.
        if (id.method_12836().equals("minecraft")) {
            return VANILLA_TREASURE_LOOT_TABLES.contains(id);
        }

        // Only chest tables from other namespaces are considered here.
        if (!id.method_12832().startsWith("chests/")) return false;
        String path = id.method_12832().toLowerCase(Locale.ROOT);
        // This is a plain substring test. For example, "chests/dungeon_tomb" matches "tomb".
        // "ruin" already covers every path that contains "ruins".
        for (String keyword : RARITY_KEYWORDS) {
            if (path.contains(keyword)) return true;
        }
        return false;
    }
}
