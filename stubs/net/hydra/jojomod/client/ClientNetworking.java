// Stand-in for Roundabout's client networking: the config in force, which the host can change.
package net.hydra.jojomod.client;

import net.hydra.jojomod.util.config.Config;

public final class ClientNetworking {
    private static final Config CONFIG = new Config();

    public static Config getAppropriateConfig() {
        return CONFIG;
    }
}
