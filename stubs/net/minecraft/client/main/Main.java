// Stand-in for the game's own start, and the example that the README's start command runs: it starts the loader
// stand-in, then plays the game's part once for each job of the mod and prints what came of it.
package net.minecraft.client.main;

import com.milevo.pluckmod.PluckMod;
import com.milevo.pluckmod.PluckUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.lambdaurora.lambdynlights.api.DynamicLightHandlers;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.loader.impl.Knot;
import net.hydra.jojomod.Roundabout;
import net.hydra.jojomod.event.ModEffects;
import net.hydra.jojomod.event.index.FateTypes;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1831;
import net.minecraft.class_1890;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Unlike Minecraft's client Main, which reads launch arguments and opens the game, this main
 * starts the loader through Knot and then runs each mod job once itself: 1000 loot rolls per
 * table, ten server ticks, item names, three HUD frames, dynamic light and two hits, printing what
 * each gives.
 */
public final class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        Knot.start();
        class_1792 sword = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "iron_sword"), new class_1831());

        System.out.println("-- Loot: 1000 iron swords generated from each table");
        // Seeding the random with 1 makes the loot counts come out the same on every run.
        class_47 context = new class_47(new Random(1)::nextDouble);
        for (String table : new String[] {"chests/bastion_treasure", "chests/simple_dungeon"}) {
            class_52.class_53 builder = new class_52.class_53();
            class_2960 id = new class_2960("minecraft", table);
            LootTableEvents.MODIFY.invoker().modifyLootTable(null, null, id, builder, null);
            int plucked = 0;
            for (int i = 0; i < 1000; i++) {
                if (PluckUtil.hasPluck(builder.generate(new class_1799(sword), context))) plucked++;
            }
            System.out.println(id + ": " + plucked + " got Pluck");
        }

        System.out.println("-- Server: 10 ticks");
        MinecraftServer server = new MinecraftServer();
        class_3218 world = new class_3218();
        server.worlds.add(world);
        class_1642 pluckZombie = new class_1642(class_1299.field_6051, world);
        pluckZombie.equipStack(class_1304.field_6169, pluck(sword));
        class_1642 plainZombie = new class_1642(class_1299.field_6051, world);
        class_3222 vampire = new class_3222(world);
        FateTypes.setFate(vampire, FateTypes.VAMPIRE);
        vampire.openSky = false;
        vampire.method_31548().setStack(0, pluck(sword));
        world.entities.addAll(List.of(pluckZombie, plainZombie, vampire));
        server.method_3760().method_14571().add(vampire);
        for (int i = 0; i < 10; i++) server.tick();
        System.out.println("zombie wearing a Pluck helmet: fire ticks " + pluckZombie.fireTicks);
        System.out.println("zombie without Pluck: fire ticks " + plainZombie.fireTicks);
        System.out.println("Vampire-fate player holding Pluck in shade: health " + vampire.health + "/20, Char "
                + vampire.effects.containsKey(ModEffects.SINGE));

        System.out.println("-- Names");
        System.out.println("luck sword with Pluck: " + pluck(Roundabout.LUCK_SWORD).method_7964().getString());
        System.out.println("luck sword without Pluck: " + new class_1799(Roundabout.LUCK_SWORD).method_7964().getString());
        System.out.println("iron sword with Pluck: " + pluck(sword).method_7964().getString());

        System.out.println("-- HUD: Vampire-fate local player in shade, Pluck in the hotbar");
        class_746 local = new class_746(world);
        FateTypes.setFate(local, FateTypes.VAMPIRE);
        local.openSky = false;
        local.method_31548().setStack(4, pluck(sword));
        class_310.method_1551().field_1724 = local;
        class_329 hud = new class_329();
        for (int frame = 1; frame <= 3; frame++) {
            class_332 drawContext = new class_332();
            hud.method_1759(1.0F, drawContext);
            for (class_332.Draw draw : drawContext.draws) {
                System.out.printf("frame %d: %s %dx%d alpha %.3f, blend %s%n", frame, draw.texture(), draw.width(),
                        draw.height(), draw.color()[3], RenderSystem.blend);
            }
        }

        System.out.println("-- Dynamic light");
        System.out.println("zombie holding Pluck: " + DynamicLightHandlers.getLuminanceFrom(holding(sword, true, world)));
        System.out.println("zombie without Pluck: " + DynamicLightHandlers.getLuminanceFrom(holding(sword, false, world)));
        System.out.println("dropped Pluck sword: " + DynamicLightHandlers.getLuminanceFrom(new class_1542(world, pluck(sword))));

        System.out.println("-- Hits");
        class_3222 player = new class_3222(world);
        player.method_31548().setStack(0, pluck(sword));
        class_1642 target = new class_1642(class_1299.field_6051, world);
        PluckMod.PLUCK.method_8189(player, target, 1);
        System.out.println("zombie hit by a player holding Pluck: Char " + target.effects.containsKey(ModEffects.SINGE));
        player.equipStack(class_1304.field_6174, pluck(sword));
        class_1642 attacker = new class_1642(class_1299.field_6051, world);
        PluckMod.PLUCK.method_8178(player, attacker, 1);
        System.out.println("zombie hitting a player wearing Pluck: Char " + attacker.effects.containsKey(ModEffects.SINGE));
    }

    private static class_1799 pluck(class_1792 item) {
        class_1799 stack = new class_1799(item);
        class_1890.method_8214(Map.of(PluckMod.PLUCK, 1), stack);
        return stack;
    }

    private static class_1309 holding(class_1792 item, boolean plucked, class_3218 world) {
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        zombie.equipStack(class_1304.field_6173, plucked ? pluck(item) : new class_1799(item));
        return zombie;
    }
}
