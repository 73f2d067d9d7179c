package com.milevo.pluckmod.compat;

import com.milevo.pluckmod.PluckMod;
import com.milevo.pluckmod.PluckUtil;
import com.milevo.pluckmod.config.PluckConfig;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;

/**
 * Makes Pluck items actually project dynamic light when a dynamic-lighting
 * mod is installed. Everything here goes through reflection so the mod
 * never hard-depends on (or even compiles against) LambDynLights - if the
 * mod isn't present, or doesn't have the API we expect, {@link #init()}
 * just logs and leaves the glow-texture fallback in place.
 */
public final class DynamicLightsCompat {

    /** Entity types that give off light while wearing or holding Pluck. */
    private static final List<class_1299<?>> ENTITY_TYPES = List.of(
            class_1299.field_6097,
            class_1299.field_6051,
            class_1299.field_6054,
            class_1299.field_6071,
            class_1299.field_6123,
            class_1299.field_6137,
            class_1299.field_6098,
            class_1299.field_6076,
            class_1299.field_22281,
            class_1299.field_25751,
            class_1299.field_6077,
            class_1299.field_17713
    );

    /**
     * Set only after every handler registered; a failure partway leaves it false even if some
     * types were registered.
     */
    private static boolean available = false;

    private DynamicLightsCompat() {}

    public static boolean isAvailable() {
        return available;
    }

    public static void init() {
        try {
            Class<?> dhClass = Class.forName("dev.lambdaurora.lambdynlights.api.DynamicLightHandlers");
            Class<?> handlerIface = Class.forName("dev.lambdaurora.lambdynlights.api.DynamicLightHandler");

            // makeHandler is a static interface method, so invoke gets a null receiver.
            Method makeHandler = handlerIface.getMethod("makeHandler", Function.class, Function.class);
            Method registerEntityHandler = dhClass.getMethod(
                    "registerDynamicLightHandler", class_1299.class, handlerIface);

            Function<class_1309, Integer> luminance = DynamicLightsCompat::luminanceFor;
            // Pluck light is never turned off by water.
            Function<class_1309, Boolean> waterSensitive = le -> false;
            // One shared handler serves every listed entity type.
            Object mobHandler = makeHandler.invoke(null, luminance, waterSensitive);

            for (class_1299<?> type : ENTITY_TYPES) {
                registerEntityHandler.invoke(null, type, mobHandler);
            }

            // Dropped Pluck: item entities are not living entities, so they
            // get their own handler, built as a dynamic proxy of the
            // handler interface.
            InvocationHandler itemHandlerImpl = (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getLuminance" -> {
                        class_1542 entity = (class_1542) args[0];
                        return PluckUtil.hasPluck(entity.method_6983())
                                ? PluckConfig.INSTANCE.dynamicLightLuminance : 0;
                    }
                    case "isWaterSensitive" -> { return false; }
                    // Object methods reach the proxy too, so identity-based answers keep it usable
                    // in hash-based collections.
                    case "hashCode" -> { return System.identityHashCode(proxy); }
                    case "equals" -> { return proxy == args[0]; }
                    case "toString" -> { return "PluckItemDynamicLightHandler"; }
                    // Any other interface method returns null; only primitive-returning methods
                    // would fail on that.
                    default -> { return null; }
                }
            };
            Object itemHandler = Proxy.newProxyInstance(
                    handlerIface.getClassLoader(),
                    new Class<?>[]{handlerIface},
                    itemHandlerImpl
            );
            // Registered last, so available is set only once both mob and item handlers succeeded.
            registerEntityHandler.invoke(null, class_1299.field_6052, itemHandler);

            available = true;
            PluckMod.LOGGER.info("Dynamic light mod detected - Pluck items will emit real light.");
        } catch (ReflectiveOperationException e) {
            PluckMod.LOGGER.info("No compatible dynamic light mod detected - Pluck will use the fallback glow-texture look.");
            available = false;
        }
    }

    private static int luminanceFor(class_1309 entity) {
        return PluckUtil.isWearingOrHoldingPluck(entity)
                ? PluckConfig.INSTANCE.dynamicLightLuminance : 0;
    }
}
