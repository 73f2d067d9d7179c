// Stand-in for Minecraft's ServerWorld (class_3218): the entities it holds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_3218 extends class_1937 {
    /** Host side. */
    public final List<class_1297> entities = new ArrayList<>();

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        return entities.stream().map(filter::downcast).filter(e -> e != null && predicate.test(e)).toList();
    }
}
