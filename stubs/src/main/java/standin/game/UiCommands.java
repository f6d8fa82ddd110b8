package standin.game;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

/** Stand-in game loop commands for the HUD and menus: named items in slots, item cooldowns, unprinted frames for animations. */
final class UiCommands {
    private static final Map<String, class_1792> ITEMS = new HashMap<>();

    private UiCommands() {
    }

    static void run(class_310 client, String name, String[] args) {
        switch (name) {
            // named <slot> <name>: a stack of the item <name> (id minecraft:<name>), named <name>
            case "named" -> client.field_1724.method_31548().method_5447(Integer.parseInt(args[0]),
                    new class_1799(item(args[1])).method_7977(class_2561.method_43470(args[1])));
            // cooldown <name> <ticks>: starts the item's cooldown
            case "cooldown" -> client.field_1724.method_7357().method_62837(class_7923.field_41178.method_10221(item(args[0])), Integer.parseInt(args[1]));
            // frames <n>: n frames 100 ms apart, not printed, so animations run their course
            case "frames" -> {
                for (int i = 0; i < Integer.parseInt(args[0]); i++) {
                    client.method_1523(false);
                    class_332.takeFrame();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            default -> {
            }
        }
        System.out.println(name + " " + String.join(" ", args));
    }

    static class_1792 item(String name) {
        return ITEMS.computeIfAbsent(name, key -> {
            class_1792 item = new class_1792();
            class_7923.field_41178.register(class_2960.method_60655("minecraft", key), item);
            return item;
        });
    }
}
