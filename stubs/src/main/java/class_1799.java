package net.minecraft;

/** Stand-in for ItemStack: item, count and an optional custom name. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2561 customName;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.customName = customName;
        return copy;
    }

    public class_1799 method_7977(class_2561 name) {
        customName = name;
        return this;
    }

    public class_2561 method_7964() {
        if (customName != null) return customName;
        return item == null ? class_2561.method_43470("air") : item.method_63680();
    }

    @Override
    public String toString() { return method_7960() ? "empty" : count + " " + method_7964().getString(); }
}
