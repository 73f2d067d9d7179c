// Stand-in for Minecraft's PhantomEntity (class_1593), an undead mob.
package net.minecraft;

public class class_1593 extends class_1309 {
    public class_1593(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }
}
