/*
 * Entry point that runs at mod initialization. It registers the shared Pluck enchantment instance
 * under "pluck" and the Pluck loot function type, then hooks the loot modifier and the per-tick
 * sunlight handler, and finally logs the configured chest loot chance as a percentage.
 */
package com.milevo.pluckmod;

import com.milevo.pluckmod.config.PluckConfig;
import com.milevo.pluckmod.enchantment.PluckEnchantment;
import com.milevo.pluckmod.loot.PluckLootFunction;
import com.milevo.pluckmod.loot.PluckLootModifier;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1887;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PluckMod implements ModInitializer {

    public static final String MOD_ID = "pluckmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * PluckUtil asks each stack for its level of this exact object, so it has to be the same
     * instance that is registered under "pluck" below.
     */
    public static final class_1887 PLUCK = new PluckEnchantment();

    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41176, new class_2960(MOD_ID, "pluck"), PLUCK);
        class_2378.method_10230(class_7923.field_41134, PluckLootFunction.ID, PluckLootFunction.TYPE);
        PluckLootModifier.register();
        PluckSunlightHandler.register();

        // chestLootChance is read as a fraction, so a value of 0.25 is logged as 25.0%.
        LOGGER.info("Pluck loaded. Treasure-chest loot chance: {}%",
                PluckConfig.INSTANCE.chestLootChance * 100.0);
    }
}
