// Stand-in for Minecraft's ConditionalLootFunction (class_120): runs method_522 only when all its conditions pass.
package net.minecraft;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.util.function.Function;

public abstract class class_120 implements class_117 {
    private final class_5341[] conditions;

    protected class_120(class_5341[] conditions) {
        this.conditions = conditions;
    }

    @Override
    public final class_1799 apply(class_1799 stack, class_47 context) {
        for (class_5341 condition : conditions) {
            if (!condition.test(context)) return stack;
        }
        return method_522(stack, context);
    }

    protected abstract class_1799 method_522(class_1799 stack, class_47 context);

    protected static class_121<?> method_520(Function<class_5341[], class_117> joiner) {
        return new class_121<>(joiner);
    }

    /** Builds the function with no conditions. */
    public static class class_121<T> implements class_117.class_118 {
        private final Function<class_5341[], class_117> joiner;

        class_121(Function<class_5341[], class_117> joiner) {
            this.joiner = joiner;
        }

        @Override
        public class_117 method_515() {
            // Conditions can never be added here, unlike Minecraft's builder, which can take them
            // first.
            return joiner.apply(new class_5341[0]);
        }
    }

    /** Reads the function from its JSON object in a loot table. */
    public abstract static class class_123<T extends class_120> {
        /** Host side: "conditions" is read through the context, the rest by method_530. */
        public final T fromJson(JsonObject json, JsonDeserializationContext context) {
            return method_530(json, context, json.has("conditions")
                    ? context.deserialize(json.get("conditions"), class_5341[].class) : new class_5341[0]);
        }

        public abstract T method_530(JsonObject json, JsonDeserializationContext context, class_5341[] conditions);
    }
}
