// Stand-in for Fabric Loader's API: the config folder, and which mods are loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Knot;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return Knot.INSTANCE;
    }

    Path getConfigDir();

    boolean isModLoaded(String id);
}
