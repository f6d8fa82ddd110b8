/*
 * Applies each utility command straight to client state and prints the result, and every command
 * needs the local player. find here matches entities by name only, while PlayCommands also accepts
 * numeric ids.
 */
package standin.game;

import net.minecraft.class_1277;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_418;
import net.minecraft.class_465;
import net.minecraft.class_746;
import net.minecraft.class_9334;

import java.util.List;
import java.util.Optional;

/** Stand-in game loop commands for the utility modules: movement input, items, aiming, containers, the death screen, key states. */
final class UtilityCommands {
    private UtilityCommands() {
    }

    static void run(class_310 client, String name, String[] args, String rest) {
        class_746 player = client.field_1724;
        if (player == null) {
            System.out.println(name + ": not in a world");
            return;
        }
        switch (name) {
            case "move" -> {
                // move <forward>: the movement input as the held W key gives it (1) or none (0)
                player.field_3913.field_3905 = Float.parseFloat(args[0]);
                System.out.println("moving " + player.field_3913.field_3905);
            }
            case "give" -> {
                // give <slot>|hand pearl|scrap|potion [speed|invisibility]: an item into a player inventory slot
                class_1799 stack = new class_1799(switch (args[1]) {
                    case "pearl" -> class_1802.field_8634;
                    case "scrap" -> class_1802.field_22021;
                    default -> class_1802.field_8574;
                });
                if (args.length > 2) {
                    stack.method_57379(class_9334.field_49651, new class_1844(Optional.empty(),
                            List.of(new class_1293(args[2].equals("speed") ? class_1294.field_5904 : class_1294.field_5905, 3600))));
                }
                if (args[0].equals("hand")) player.method_6122(net.minecraft.class_1268.field_5808, stack);
                else player.method_31548().method_5447(Integer.parseInt(args[0]), stack);
                System.out.println("gave " + rest);
            }
            case "aim" -> {
                // aim <name>: the crosshair is on that entity
                class_1297 target = find(client, args[0]);
                client.field_1765 = target == null ? null : new class_3966(target);
                System.out.println("aiming at " + (target == null ? "nothing" : target.method_5820()));
            }
            case "kill", "remove" -> {
                // kill <name>: its health drops to 0; remove <name>: it leaves the world
                class_1297 target = find(client, args[0]);
                if (target instanceof class_1309 living && name.equals("kill")) living.method_6033(0.0f);
                else if (target != null) {
                    target.method_31472();
                    client.field_1687.removeEntity(target);
                }
                System.out.println(name + " " + args[0]);
            }
            case "container" -> {
                // container <rows> <title>: a container screen with rows of 9 empty slots, then the player's main inventory and hotbar
                class_1277 inventory = new class_1277(Integer.parseInt(args[0]) * 9);
                class_1703 handler = new class_1703(1) {
                    {
                        for (int i = 0; i < inventory.method_5439(); i++) method_7621(new class_1735(inventory, i, i % 9 * 18, i / 9 * 18));
                        // With 3 rows the inventory holds 27 slots at y 0, 18 and 36, so top is
                        // 27/9*18+13 = 67. The main inventory rows then sit at 67, 85 and 103, and
                        // the hotbar at 67+58 = 125.
                        int top = inventory.method_5439() / 9 * 18 + 13;
                        for (int i = 9; i < 36; i++) method_7621(new class_1735(player.method_31548(), i, i % 9 * 18, top + (i / 9 - 1) * 18));
                        for (int i = 0; i < 9; i++) method_7621(new class_1735(player.method_31548(), i, i * 18, top + 58));
                    }
                };
                String title = rest.substring(args[0].length()).trim();
                client.method_1507(new class_465<>(handler, player.method_31548(), class_2561.method_43470(title)));
                System.out.println("container open " + title);
            }
            case "deathscreen" -> {
                client.method_1507(new class_418(class_2561.method_43470("died"), false));
                System.out.println("death screen open");
            }
            case "keys" -> System.out.println("keys hudHidden=" + client.field_1690.field_1842 + " use=" + client.field_1690.field_1904.method_1434()
                    + " sneak=" + client.field_1690.field_1832.method_1434() + " selected=" + player.method_31548().field_7545
                    + " forward=" + player.field_3913.field_3905);
            default -> {
            }
        }
    }

    private static class_1297 find(class_310 client, String name) {
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity.method_5820().equals(name)) return entity;
        }
        return null;
    }
}
