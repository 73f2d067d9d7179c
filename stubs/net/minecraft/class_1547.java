// Stand-in for Minecraft's AbstractSkeletonEntity (class_1547), an undead mob.
package net.minecraft;

public class class_1547 extends class_1309 {
    public class_1547(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }
}
