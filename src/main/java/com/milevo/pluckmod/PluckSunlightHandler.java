/*
 * Runs at the end of every server tick once register() has been called. On every tick, players
 * whom the Roundabout bridge reports as sun-vulnerable are processed: holding or wearing Pluck
 * gives them a sunlight damage hit, while merely carrying it applies Char. On one tick in ten,
 * each world's living entities are scanned instead, and those that pass isSunSensitiveUndead and
 * wear or hold Pluck get method_5639 called with IGNITE_SECONDS.
 */
package com.milevo.pluckmod;

import com.milevo.pluckmod.compat.RoundaboutCompat;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1547;
import net.minecraft.class_1593;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5575;
import net.minecraft.server.MinecraftServer;

public final class PluckSunlightHandler {

    private static final int CHECK_INTERVAL_TICKS = 10;
    private static final int IGNITE_SECONDS = 8;

    private PluckSunlightHandler() {}

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(PluckSunlightHandler::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        // Roundabout fates are handled every tick; vanilla undead only
        // every CHECK_INTERVAL_TICKS.
        handleRoundaboutFates(server);

        // With an interval of 10, a counter value of 40 passes this check while 41 to 49 return
        // early, so the entity scan runs on one tick in ten.
        if (server.method_3780() % CHECK_INTERVAL_TICKS != 0) {
            return;
        }
        handleVanillaUndead(server);
    }

    private static void handleRoundaboutFates(MinecraftServer server) {
        if (!RoundaboutCompat.isAvailable()) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Players matched by method_7325 or method_7337 are skipped before the reflective fate
            // lookup is ever made.
            if (player.method_7325() || player.method_7337()) continue;
            if (!RoundaboutCompat.takesSunlightDamage(player)) continue;

            // Holding or wearing takes priority over carrying. The damage path applies Char itself
            // only when the hit lands, so such a player never also reaches the else branch and
            // gets a second Char on the same tick.
            if (PluckUtil.isWearingOrHoldingPluck(player)) {
                RoundaboutCompat.applySunlightDamage(player);
            } else if (PluckUtil.isCarryingPluck(player)) {
                RoundaboutCompat.applyChar(player);
            }
        }
    }

    private static void handleVanillaUndead(MinecraftServer server) {
        for (class_3218 level : server.method_3738()) {
            // The always-true predicate keeps every entity the type test accepts across the whole
            // world, so the cost of this scan grows with the number of loaded entities.
            List<? extends class_1309> candidates = level.method_18198(
                    class_5575.method_31795(class_1309.class),
                    entity -> true
            );

            for (class_1309 entity : candidates) {
                // The cheap state checks run first, so entities that fail method_5805, or that
                // match method_5753 or method_5799, never reach the type test or the equipment
                // scan.
                if (!entity.method_5805() || entity.method_5753() || entity.method_5799()) continue;
                if (!isSunSensitiveUndead(entity)) continue;
                if (!PluckUtil.isWearingOrHoldingPluck(entity)) continue;

                entity.method_5639(IGNITE_SECONDS);
            }
        }
    }

    private static boolean isSunSensitiveUndead(class_1309 entity) {
        // Exact class match for plain zombies, so zombie subclasses only
        // count when they are listed here themselves.
        return entity.getClass() == class_1642.class
                || entity instanceof class_1641
                || entity instanceof class_1547
                || entity instanceof class_1593;
    }
}
