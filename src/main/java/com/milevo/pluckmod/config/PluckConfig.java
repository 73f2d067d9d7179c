package com.milevo.pluckmod.config;

import com.milevo.pluckmod.PluckMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * JSON-backed config stored at {@code config/pluckmod.json}. Defaults are written
 * to disk when the file is missing, empty or not valid JSON.
 */
public class PluckConfig {

    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("pluckmod.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * INSTANCE is loaded once, when this class is first touched. The field is not final, so a
     * reassignment replaces every value read after it.
     */
    public static PluckConfig INSTANCE = load();

    /** Probability (0..1) that an eligible item in a treasure-tier chest receives Pluck. */
    public double chestLootChance = 0.05;
    /** Master switch for treasure-chest Pluck injection. */
    public boolean enableLootInjection = true;
    /** Dynamic light level emitted by Pluck items. */
    public int dynamicLightLuminance = 15;
    /** When true, Pluck only applies to tools, weapons, tridents and equipment-like items. */
    public boolean restrictToEquipmentOnly = false;
    /** Additional loot table ids treated as treasure tiers. */
    public List<String> extraLootTables = new ArrayList<>();

    private static PluckConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
                // Gson returns null when the file is empty. Keys missing from the JSON keep the
                // field initializers, because Gson builds the object with the no-arg constructor.
                PluckConfig cfg = GSON.fromJson(reader, PluckConfig.class);
                if (cfg != null) return cfg;
            } catch (IOException | JsonParseException e) {
                PluckMod.LOGGER.warn("Failed to read pluckmod.json, using defaults", e);
            }
        }
        // This is reached when the file is missing or empty, or when reading or parsing failed.
        // Defaults are written back over whatever file is there.
        PluckConfig fresh = new PluckConfig();
        fresh.save();
        return fresh;
    }

    /** Persists the current values to disk. */
    public void save() {
        try {
            // This makes a first write succeed on a fresh instance where the config folder does
            // not exist yet.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            // A failed write is only logged. The values in memory stay in effect.
            PluckMod.LOGGER.warn("Failed to write pluckmod.json", e);
        }
    }
}
