package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chat HUD: the shown messages and the sent-message history. */
public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();
    public final List<String> history = new ArrayList<>();

    /** addMessage: the line is kept and printed so a run shows it. */
    public void method_1812(class_2561 message) {
        messages.add(message);
        // Unlike the game's chat, the whole message is stored as one visible line and is not
        // wrapped to the chat width.
        field_2064.add(0, new class_303.class_7590(field_2062 == null ? 0 : field_2062.field_1705.method_1738(), message.method_30937(), null, true));
        System.out.println("[chat] " + message.getString());
    }

    /** addToMessageHistory. */
    public void method_1803(String message) {
        history.add(message);
    }

    private final class_310 field_2062;
    private final List<class_303.class_7590> field_2064 = new ArrayList<>();
    private int field_2066;
    private boolean field_2067;

    public class_338() {
        this(class_310.method_1551());
    }

    public class_338(class_310 client) {
        this.field_2062 = client;
    }

    /** render: newest line at the bottom, lines fade after 200 ticks unless focused. */
    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY, boolean focused) {
        // The chat is never hidden in this stub, because isChatHidden always gives false, while
        // the game checks its chat visibility option.
        if (method_23677()) return;
        // Width, scale, visible line count and line height are fixed numbers here, where the game
        // takes them from chat options.
        int bottom = class_3532.method_15357((context.method_51443() - 40) / method_1814());
        for (int i = 0; i + field_2066 < field_2064.size() && i < method_1813(); i++) {
            class_303.class_7590 line = field_2064.get(i + field_2066);
            int age = currentTick - line.comp_895();
            if (age >= 200 && !focused) continue;
            int alpha = (int) (255.0 * (focused ? 1.0 : method_19348(age)));
            if (alpha <= 3) continue;
            int y = bottom - i * method_44752();
            context.method_25294(-2, y - method_44752(), method_1811() + 4, y, (alpha / 2) << 24);
            context.method_35720(field_2062.field_1772, line.comp_896(), 0, y - 8, alpha << 24 | 0xFFFFFF);
        }
    }

    /** isChatHidden. */
    private boolean method_23677() { return false; }

    /** getMessageOpacityMultiplier: full for 180 ticks, then fades out by 200. */
    private static double method_19348(int age) {
        double d = class_3532.method_15350((1.0 - age / 200.0) * 10.0, 0.0, 1.0);
        return d * d;
    }

    /** isChatFocused. */
    public boolean method_1819() { return field_2062 != null && field_2062.field_1755 instanceof class_408; }

    /** getWidth. */
    public int method_1811() { return 320; }

    /** getChatScale. */
    public double method_1814() { return 1.0; }

    /** getVisibleLineCount. */
    public int method_1813() { return method_1819() ? 20 : 10; }

    /** getLineHeight. */
    private int method_44752() { return 9; }

    /** getMessageLineIndex: the visible line under the chat-space point, or -1. */
    private int method_45588(double x, double y) {
        int index = (int) Math.floor(y);
        return x < -4.0 || x > method_1811() || index < 0 || index >= method_1813() ? -1 : index + field_2066;
    }

    /** getIndicatorX. */
    private int method_44720(class_303.class_7590 line) {
        return field_2062.field_1772.method_30880(line.comp_896()) + 4;
    }

    /** drawIndicatorIcon. */
    private void method_44719(class_332 context, int x, int y, class_7591.class_7592 icon) {
        class_332.record("icon " + icon + " at " + x + "," + y);
    }
}
