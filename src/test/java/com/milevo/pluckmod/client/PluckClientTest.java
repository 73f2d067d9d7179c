/*
 * Checks the client side of Pluck: the dynamic light from entities that carry it, the renamed Luck
 * Sword, and a screen tinge that the HUD draws. The tinge is tested for a Vampire-fate player in
 * shade with Pluck in hotbar slot 8. Each test gets its own hud, so the tinge's alpha starts at
 * zero.
 */
package com.milevo.pluckmod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milevo.pluckmod.StartedGame;

import dev.lambdaurora.lambdynlights.api.DynamicLightHandlers;

import net.hydra.jojomod.Roundabout;
import net.hydra.jojomod.event.index.FateTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class PluckClientTest extends StartedGame {
    private final class_329 hud = new class_329();
    private final class_746 player = new class_746(WORLD);

    PluckClientTest() {
        FateTypes.setFate(player, FateTypes.VAMPIRE);
        player.openSky = false;
        player.method_31548().setStack(8, pluck(SWORD));
        class_310.method_1551().field_1724 = player;
    }

    /** Renders the HUD the given number of frames; the alpha of the last frame's tinge, or 0 when none was drawn. */
    private float render(int frames) {
        class_332 context = new class_332();
        for (int i = 0; i < frames; i++) {
            // Without this clear, draws[0] would be the first frame's tinge rather than the last
            // one's.
            context.draws.clear();
            hud.method_1759(1.0F, context);
        }
        return context.draws.isEmpty() ? 0.0F : context.draws.get(0).color()[3];
    }

    @Test
    void entityHoldingPluckAndDroppedPluckGiveConfiguredLight() {
        class_1642 zombie = new class_1642(class_1299.field_6051, WORLD);
        assertEquals(0, DynamicLightHandlers.getLuminanceFrom(zombie));
        zombie.equipStack(class_1304.field_6173, pluck(SWORD));
        // 15 is the default dynamicLightLuminance, which StartedGame's fresh config supplies.
        assertEquals(15, DynamicLightHandlers.getLuminanceFrom(zombie));
        assertEquals(15, DynamicLightHandlers.getLuminanceFrom(new class_1542(WORLD, pluck(SWORD))));
    }

    @Test
    void onlyLuckSwordWithPluckIsRenamed() {
        assertEquals("Plucked Luck Sword", pluck(Roundabout.LUCK_SWORD).method_7964().getString());
        assertEquals("item.roundabout.luck_sword", new class_1799(Roundabout.LUCK_SWORD).method_7964().getString());
        assertEquals("item.minecraft.iron_sword", pluck(SWORD).method_7964().getString());
    }

    @Test
    void sunTingeFadesIn() {
        // Alpha rises by 1/30 per frame. The second call continues on the same hud, so it reads
        // 2/30.
        assertEquals(1 / 30.0F, render(1), 1e-4F);
        assertEquals(2 / 30.0F, render(1), 1e-4F);
    }

    @Test
    void tingeStopsAtOneAndFadesOutUndrawnInRealSunlight() {
        // Forty frames would reach 40/30, but the alpha is capped at 1. In open sky it falls by
        // 1/30 per frame. After 29 frames it is 1/30, still above 0.01, and the 30th frame brings
        // it to 0, when no tinge is drawn.
        assertEquals(1.0F, render(40));
        player.openSky = true;
        assertTrue(render(29) > 0.01F);
        assertEquals(0.0F, render(1));
    }
}
