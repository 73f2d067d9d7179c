// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots, of which 0 to 8 are the hotbar.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] stacks = new class_1799[36];

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** Host side. */
    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
