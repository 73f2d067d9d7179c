// Stand-in for Minecraft's PlayerEntity (class_1657): a 36-slot inventory whose selected hotbar slot is the main hand.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** Host side: the game mode and the selected hotbar slot. */
    public boolean creative;
    public boolean spectator;
    public int selectedSlot;

    public class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_7337() {
        return creative;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.method_5438(selectedSlot) : super.method_6118(slot);
    }
}
