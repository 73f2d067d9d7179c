/*
 * Client entry point that tries the reflective dynamic light setup once at client start. If no
 * such mod is found, only a log line results.
 */
package com.milevo.pluckmod.client;

import com.milevo.pluckmod.compat.DynamicLightsCompat;

import net.fabricmc.api.ClientModInitializer;

public class PluckModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        DynamicLightsCompat.init();
    }
}
