// Stand-in for Minecraft's server: counts its ticks and holds its players and worlds.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private int ticks;
    /** Host side. */
    public final List<class_3218> worlds = new ArrayList<>();

    public int method_3780() {
        return ticks;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds;
    }

    /** Host side: one server tick, which ends by firing END_SERVER_TICK. */
    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
