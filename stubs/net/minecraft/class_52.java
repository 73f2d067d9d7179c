// Stand-in for Minecraft's LootTable (class_52); its Builder (class_53) keeps the functions applied to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    public static class class_53 {
        private final List<class_117> functions = new ArrayList<>();

        public class_53 method_335(class_117.class_118 function) {
            functions.add(function.method_515());
            return this;
        }

        /** Host side: runs a stack that the table's pools generated through the table's functions. */
        public class_1799 generate(class_1799 stack, class_47 context) {
            for (class_117 function : functions) stack = function.apply(stack, context);
            return stack;
        }
    }
}
