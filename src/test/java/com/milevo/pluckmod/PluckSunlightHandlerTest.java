/*
 * Drives server.tick() over one world and checks what happens at the end of each tick to zombies
 * wearing Pluck in slot field_6169 and to Vampire-fate players near Pluck. Zombies are set alight
 * only when the tick count reaches a multiple of ten. Players are charred every tick and lose
 * health only with Pluck in hand. JUnit makes a new instance per test, so each test gets a fresh
 * server whose count starts at zero.
 */
package com.milevo.pluckmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.hydra.jojomod.client.ClientNetworking;
import net.hydra.jojomod.event.index.FateTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PluckSunlightHandlerTest extends StartedGame {
    private final MinecraftServer server = new MinecraftServer();
    private final class_3218 world = new class_3218();

    PluckSunlightHandlerTest() {
        server.worlds.add(world);
    }

    private <T extends class_1309> T spawn(T entity, boolean wearsPluck) {
        if (wearsPluck) entity.equipStack(class_1304.field_6169, pluck(SWORD));
        world.entities.add(entity);
        return entity;
    }

    /** A survival Vampire-fate player in shade, with Pluck in the given hotbar slot (0 is the main hand). */
    private class_3222 vampire(int hotbarSlot) {
        class_3222 player = new class_3222(world);
        FateTypes.setFate(player, FateTypes.VAMPIRE);
        player.openSky = false;
        player.method_31548().setStack(hotbarSlot, pluck(SWORD));
        server.method_3760().method_14571().add(player);
        return player;
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    @Test
    void tickIgnitesZombieWearingPluckAndDamagesVampireHoldingIt() {
        // Nine ticks run first, so the single tick after spawning is the tenth. The zombie ignites
        // on it, and the player, who is hurt on any tick, drops from 20 to 19 health.
        tick(9);
        class_1642 zombie = spawn(new class_1642(class_1299.field_6051, world), true);
        class_3222 player = vampire(0);
        tick(1);
        assertEquals(160, zombie.fireTicks);
        assertEquals(19.0F, player.health);
        assertTrue(charred(player));
    }

    @Test
    void vanillaUndeadOnlyOnMultiplesOfTenAndFatesEveryTick() {
        class_1642 zombie = spawn(new class_1642(class_1299.field_6051, world), true);
        class_3222 player = vampire(0);
        // Spawned at count zero. After nine ticks the zombie is untouched, while the player has
        // lost one health per tick, going from 20 to 11. The tenth tick then lights the zombie.
        tick(9);
        assertEquals(0, zombie.fireTicks);
        assertEquals(11.0F, player.health);
        tick(1);
        assertEquals(160, zombie.fireTicks);
    }

    @Test
    void creativeAndSpectatorPlayersAreSkipped() {
        class_3222 creative = vampire(0);
        creative.creative = true;
        class_3222 spectator = vampire(0);
        spectator.spectator = true;
        tick(1);
        assertEquals(20.0F, creative.health);
        assertEquals(20.0F, spectator.health);
        assertFalse(charred(creative) || charred(spectator));
    }

    @Test
    void deadBurningAndWetEntitiesAreSkipped() {
        class_1642 dead = spawn(new class_1642(class_1299.field_6051, world), true);
        dead.health = 0.0F;
        class_1642 burning = spawn(new class_1642(class_1299.field_6051, world), true);
        burning.fireTicks = 5;
        class_1642 wet = spawn(new class_1642(class_1299.field_6051, world), true);
        wet.inWater = true;
        // Ten ticks reach the first multiple of ten. The burning zombie keeps its 5 fire ticks
        // instead of being raised to 160, so fire that is already going is left alone.
        tick(10);
        assertEquals(0, dead.fireTicks);
        assertEquals(5, burning.fireTicks);
        assertEquals(0, wet.fireTicks);
    }

    @Test
    void plainZombieAndListedSubclassCountButUnlistedSubclassDoesNot() {
        class_1641 villager = spawn(new class_1641(class_1299.field_6054, world), true);
        // The empty anonymous body makes this a subclass of class_1642 that the handler does not
        // list, so it stays unlit even though it wears Pluck. class_1641 is listed and burns.
        class_1642 husk = spawn(new class_1642(class_1299.field_6071, world) {}, true);
        class_1642 unplucked = spawn(new class_1642(class_1299.field_6051, world), false);
        tick(10);
        assertEquals(160, villager.fireTicks);
        assertEquals(0, husk.fireTicks);
        assertEquals(0, unplucked.fireTicks);
    }

    @Test
    void pluckOnlyInHotbarGivesCharWithoutDamage() {
        // Slot 5 is in the hotbar but not in hand, so the char is applied with no health loss.
        class_3222 player = vampire(5);
        tick(1);
        assertEquals(20.0F, player.health);
        assertTrue(charred(player));
    }

    @Test
    void noDamageAtZeroPercentAndCharOnlyAfterLandedHit() {
        class_3222 invulnerable = vampire(0);
        // An invulnerable player takes no hit, and the char is given only after a hit lands.
        invulnerable.invulnerable = true;
        tick(1);
        assertFalse(charred(invulnerable));
        ClientNetworking.getAppropriateConfig().vampireSettings.sunDamagePercentPerDamageTick = 0.0F;
        try {
            class_3222 player = vampire(0);
            tick(1);
            assertEquals(20.0F, player.health);
        } finally {
            ClientNetworking.getAppropriateConfig().vampireSettings.sunDamagePercentPerDamageTick = 0.05F;
        }
    }
}
