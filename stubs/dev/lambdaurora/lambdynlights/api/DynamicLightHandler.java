// Stand-in for LambDynLights' DynamicLightHandler: the light an entity gives off, and whether water puts it out.
package dev.lambdaurora.lambdynlights.api;

import java.util.function.Function;

public interface DynamicLightHandler<T> {
    int getLuminance(T entity);

    boolean isWaterSensitive(T entity);

    static <T> DynamicLightHandler<T> makeHandler(Function<T, Integer> luminance, Function<T, Boolean> waterSensitive) {
        return new DynamicLightHandler<>() {
            @Override
            public int getLuminance(T entity) {
                return luminance.apply(entity);
            }

            @Override
            public boolean isWaterSensitive(T entity) {
                return waterSensitive.apply(entity);
            }
        };
    }
}
