// Stand-in for Roundabout's config: the vampire settings.
package net.hydra.jojomod.util.config;

public class Config {
    public VampireSettings vampireSettings = new VampireSettings();

    public static class VampireSettings {
        /** The fraction of max health that one tick of sunlight takes. */
        public Float sunDamagePercentPerDamageTick = 0.05F;
    }
}
