// Stand-in for Minecraft's Enchantment (class_1887) with its Rarity (class_1888); the hooks do nothing by default.
package net.minecraft;

public abstract class class_1887 {
    public enum class_1888 { field_9088 }

    protected class_1887(class_1888 rarity, class_1886 target, class_1304[] slots) {
    }

    /**
     * Accepts every stack; Minecraft asks the enchantment's target.
     */
    public boolean method_8192(class_1799 stack) { return true; }
    public int method_8187() { return 1; }
    public int method_8183() { return 1; }
    public boolean method_8193() { return false; }
    public boolean method_25949() { return true; }
    public boolean method_25950() { return true; }
    public void method_8189(class_1309 user, class_1297 target, int level) {}
    public void method_8178(class_1309 user, class_1297 attacker, int level) {}
}
