package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for ItemStack: item, count and data components. */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    private class_2561 customName;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        copy.customName = customName;
        return copy;
    }

    /**
     * The name is kept outside the components here, so method_7984 ignores it, whereas the game
     * stores it as a component that such comparisons see.
     */
    public class_1799 method_7977(class_2561 name) {
        customName = name;
        return this;
    }

    public class_2561 method_7964() {
        // Gives the custom name or the literal air or item, not the item's own translated name as
        // in the game.
        return class_2561.method_43470(customName != null ? customName.getString() : method_7960() ? "air" : "item");
    }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    public void method_7939(int count) { this.count = count; }

    /** areItemsAndComponentsEqual. */
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    public boolean method_7960() { return this == field_8037 || item == class_1802.field_8162 || count <= 0; }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }
}
