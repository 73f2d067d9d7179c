// Stand-in for Minecraft's LootFunction (class_117), applied to each generated stack; class_118 builds one.
package net.minecraft;

import java.util.function.BiFunction;

public interface class_117 extends BiFunction<class_1799, class_47, class_1799> {
    class_5339 method_29321();

    interface class_118 {
        class_117 method_515();
    }
}
