package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BossBarHud: the shown boss bars by name. */
public class class_337 {
    private final class_310 client;
    public final List<String> bars = new ArrayList<>();

    public class_337(class_310 client) {
        this.client = client;
    }

    /** render: each bar 182 wide under its centred name, 19 apart from y 12. */
    public void method_1796(class_332 context) {
        if (bars.isEmpty()) return;
        int width = context.method_51421();
        int y = 12;
        for (String name : bars) {
            int x = width / 2 - 91;
            // A flat fill stands in for the textured bar the game draws.
            context.method_25294(x, y, x + 182, y + 5, 0xFFFF00FF);
            int textWidth = client.field_1772.method_1727(name);
            context.method_51433(client.field_1772, "boss " + name, width / 2 - textWidth / 2, y - 9, 0xFFFFFFFF, true);
            y += 19;
            if (y >= context.method_51443() / 3) break;
        }
    }
}
