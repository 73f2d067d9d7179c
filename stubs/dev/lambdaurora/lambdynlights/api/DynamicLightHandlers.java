// Stand-in for LambDynLights' handler registry: one handler per entity type.
package dev.lambdaurora.lambdynlights.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;

public final class DynamicLightHandlers {
    private static final Map<class_1299<?>, DynamicLightHandler<?>> HANDLERS = new HashMap<>();

    public static <T extends class_1297> void registerDynamicLightHandler(class_1299<T> type, DynamicLightHandler<T> handler) {
        HANDLERS.put(type, handler);
    }

    /** Host side: the entity's light through the handler of its type; none, or a water-sensitive one in water, gives 0. */
    @SuppressWarnings("unchecked")
    public static <T extends class_1297> int getLuminanceFrom(T entity) {
        DynamicLightHandler<T> handler = (DynamicLightHandler<T>) HANDLERS.get(entity.getType());
        if (handler == null || handler.isWaterSensitive(entity) && entity.method_5799()) return 0;
        return handler.getLuminance(entity);
    }
}
