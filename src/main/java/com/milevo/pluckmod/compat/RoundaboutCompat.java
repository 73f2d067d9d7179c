/*
 * Bridges to Roundabout only when Fabric Loader reports it as loaded. The static block resolves
 * every reflective handle once, at class load. Each public method checks the handles it needs,
 * invokes them, and turns reflection failures into a logged warning and false. The sunlight
 * handler uses takesSunlightDamage to select players, then calls applySunlightDamage, which reads
 * the configured percentage, builds the damage source, hits the target and calls applyChar when
 * the hit lands.
 */
package com.milevo.pluckmod.compat;

import com.milevo.pluckmod.PluckMod;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Reaches Roundabout's fate checks
 * (`net.hydra.jojomod.event.index.FateTypes#takesSunlightDamage` /
 * `#isInSunlight` / `#isVampire` / `#isZombie`), its sunlight damage type
 * (`net.hydra.jojomod.event.powers.ModDamageTypes#SUNLIGHT`), its vampire
 * sun-damage config and its "Char" status effect
 * (net.hydra.jojomod.event.ModEffects#SINGE) through reflection, so the
 * mod never compiles against Roundabout's own API surface. Mirrors the
 * approach used by {@link DynamicLightsCompat}. Every call returns false
 * when Roundabout or one of its hooks is missing.
 */
public final class RoundaboutCompat {

    private RoundaboutCompat() {}

    /**
     * Read once at class load. When it is false, the static block skips every lookup and all
     * public methods return false.
     */
    private static final boolean MOD_PRESENT =
            FabricLoader.getInstance().isModLoaded("roundabout");

    private static Method takesSunlightDamageMethod;
    private static Method isInSunlightMethod;
    private static Method isVampireMethod;
    private static Method isZombieMethod;
    private static Method damageTypeOfMethod;
    private static Field sunlightDamageTypeField;
    private static Method getAppropriateConfigMethod;
    private static Field vampireSettingsField;
    private static Field sunDamagePercentField;
    private static Field singeEffectField;

    static {
        if (MOD_PRESENT) {
            // A single try covers all lookups, so a failure leaves the handles after the failing
            // one null while the earlier ones stay set. isAvailable and the per-method null checks
            // guard against this partial state.
            try {
                Class<?> fateTypes = Class.forName("net.hydra.jojomod.event.index.FateTypes");
                takesSunlightDamageMethod = fateTypes.getMethod("takesSunlightDamage", class_1309.class);
                isInSunlightMethod = fateTypes.getMethod("isInSunlight", class_1309.class);
                isVampireMethod = fateTypes.getMethod("isVampire", class_1309.class);
                isZombieMethod = fateTypes.getMethod("isZombie", class_1309.class);

                Class<?> modDamageTypes = Class.forName("net.hydra.jojomod.event.powers.ModDamageTypes");
                sunlightDamageTypeField = modDamageTypes.getField("SUNLIGHT");
                damageTypeOfMethod = modDamageTypes.getMethod("of", class_1937.class, class_5321.class);

                Class<?> modEffects = Class.forName("net.hydra.jojomod.event.ModEffects");
                singeEffectField = modEffects.getField("SINGE");

                // If this class or any later lookup cannot be resolved, the catch below logs a
                // warning and leaves the config handles null, which makes isAvailable return
                // false.
                Class<?> clientNetworking = Class.forName("net.hydra.jojomod.client.ClientNetworking");
                getAppropriateConfigMethod = clientNetworking.getMethod("getAppropriateConfig");
                Class<?> config = Class.forName("net.hydra.jojomod.util.config.Config");
                vampireSettingsField = config.getField("vampireSettings");
                Class<?> vampireSettings = Class.forName("net.hydra.jojomod.util.config.Config$VampireSettings");
                sunDamagePercentField = vampireSettings.getField("sunDamagePercentPerDamageTick");

                PluckMod.LOGGER.info("Roundabout detected - Pluck will replicate its real sunlight damage/effects for Vampire/Zombie fates.");
            } catch (ReflectiveOperationException e) {
                PluckMod.LOGGER.warn("Roundabout is installed but its sunlight damage hooks could not be found (something may have changed in a newer version). Pluck will only affect vanilla undead until this is fixed.", e);
            }
        }
    }

    public static boolean isAvailable() {
        // isVampireMethod and isZombieMethod are left out of this check; isVampireOrZombieFate
        // checks those two itself.
        return MOD_PRESENT && takesSunlightDamageMethod != null && isInSunlightMethod != null
                && damageTypeOfMethod != null && sunlightDamageTypeField != null
                && singeEffectField != null
                && getAppropriateConfigMethod != null && vampireSettingsField != null
                && sunDamagePercentField != null;
    }

    public static boolean takesSunlightDamage(class_1309 entity) {
        if (!isAvailable()) return false;
        try {
            // An exception thrown inside Roundabout arrives as InvocationTargetException, which is
            // a ReflectiveOperationException, so it is logged and treated as false.
            return (boolean) takesSunlightDamageMethod.invoke(null, entity);
        } catch (ReflectiveOperationException e) {
            PluckMod.LOGGER.warn("Roundabout FateTypes#takesSunlightDamage call failed", e);
            return false;
        }
    }

    public static boolean isInRealSunlight(class_1309 entity) {
        if (!isAvailable()) return false;
        try {
            return (boolean) isInSunlightMethod.invoke(null, entity);
        } catch (ReflectiveOperationException e) {
            PluckMod.LOGGER.warn("Roundabout FateTypes#isInSunlight call failed", e);
            return false;
        }
    }

    /**
     * Whether Roundabout itself classifies this entity as a Vampire or
     * Zombie fate user right now.
     */
    public static boolean isVampireOrZombieFate(class_1309 entity) {
        // Checks only its own two handles rather than isAvailable, because both are resolved early
        // in the static block and can be set even when later lookups failed. The zombie check runs
        // only when the vampire check returns false.
        if (!MOD_PRESENT || isVampireMethod == null || isZombieMethod == null) return false;
        try {
            return ((boolean) isVampireMethod.invoke(null, entity))
                    || ((boolean) isZombieMethod.invoke(null, entity));
        } catch (ReflectiveOperationException e) {
            PluckMod.LOGGER.warn("Roundabout FateTypes#isVampire/isZombie call failed", e);
            return false;
        }
    }

    /**
     * Applies Roundabout's own "Char" status effect (ModEffects#SINGE) for
     * 200 ticks. Returns true if the effect was applied.
     */
    public static boolean applyChar(class_1309 target) {
        if (!MOD_PRESENT || singeEffectField == null) return false;
        try {
            // The field is static, so it is read with a null receiver. A value that is not a
            // class_1291 ends in the ClassCastException catch, and a null value returns false on
            // the next line.
            class_1291 singe = (class_1291) singeEffectField.get(null);
            if (singe == null) return false;
            // Amplifier 0 for 200 ticks, which is ten seconds at the standard 20 ticks per second.
            target.method_6092(new class_1293(singe, 200, 0));
            return true;
        } catch (ReflectiveOperationException | ClassCastException e) {
            PluckMod.LOGGER.warn("Roundabout Char (Singe) application failed", e);
            return false;
        }
    }

    /**
     * Applies a single hit of Roundabout's sunlight damage
     * (ModDamageTypes#SUNLIGHT), scaled by its sunDamagePercentPerDamageTick
     * config as a fraction of the target's max health, and applies
     * {@link #applyChar} if the hit landed.
     *
     * Returns true if any damage was actually applied.
     */
    public static boolean applySunlightDamage(class_1309 target) {
        if (!isAvailable()) return false;
        try {
            // Each step reads from the object the previous step returned: first the config, then
            // its vampireSettings, then the per-tick percentage.
            Object config = getAppropriateConfigMethod.invoke(null);
            Object vampireSettings = vampireSettingsField.get(config);
            Float percent = (Float) sunDamagePercentField.get(vampireSettings);
            // A null or non-positive percentage deals no damage and applies no Char.
            if (percent == null || percent <= 0.0F) return false;

            Object sunlightKey = sunlightDamageTypeField.get(null);
            class_1282 source = (class_1282) damageTypeOfMethod.invoke(null, target.method_37908(), sunlightKey);
            // The damage scales with method_6063. For example, a value of 20 with a percent of
            // 0.05 gives a hit of 1.0.
            float amount = target.method_6063() * percent;
            // Char follows only when method_5643 reports that the hit landed, so a refused hit
            // leaves the target without the effect.
            boolean damaged = target.method_5643(source, amount);
            if (damaged) {
                applyChar(target);
            }
            return damaged;
        } catch (ReflectiveOperationException | ClassCastException e) {
            PluckMod.LOGGER.warn("Roundabout sunlight damage call failed", e);
            return false;
        }
    }
}
