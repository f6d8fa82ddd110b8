package standin.game;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_638;

/** Stand-in game loop commands for the world: weather, time, hurting an entity, ground items, breaking a block. */
final class WorldCommands {
    private WorldCommands() {
    }

    static void run(class_310 client, String name, String[] args) {
        class_638 world = client.field_1687;
        if (world == null) {
            System.out.println(name + ": not in a world");
            return;
        }
        switch (name) {
            case "weather" -> {
                // weather clear|rain|thunder: the server's weather
                world.rainGradient = args[0].equals("clear") ? 0.0f : 1.0f;
                world.thunderGradient = args[0].equals("thunder") ? 1.0f : 0.0f;
                System.out.println("weather " + args[0]);
            }
            case "time" -> {
                world.timeOfDay = Long.parseLong(args[0]);
                System.out.println("time " + world.timeOfDay);
            }
            case "hurt" -> {
                // hurt <entityId|name>: the entity flashes as just hit
                for (class_1297 entity : world.method_18112()) {
                    if (entity instanceof class_1309 living && (String.valueOf(entity.method_5628()).equals(args[0]) || entity.method_5820().equals(args[0]))) {
                        living.field_6235 = 10;
                        System.out.println("hurt " + entity.method_5820());
                    }
                }
            }
            case "item" -> {
                // item <x> <y> <z> [head]: an item on the ground
                class_1799 stack = new class_1799(args.length > 3 && args[3].equals("head") ? class_1802.field_8575 : class_1802.field_8634);
                class_1542 item = new class_1542(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]), stack);
                world.addEntity(item);
                System.out.println("item " + stack + " id " + item.method_5628());
            }
            case "break" -> {
                // break <x> <y> <z>: the block goes and its break particles are added
                class_2338 pos = class_2338.method_49637(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
                class_2680 state = world.method_8320(pos);
                world.method_8501(pos, class_2680.AIR);
                client.field_1713.method_3046(pos, state);
                System.out.println("broke " + state + " particles " + client.field_1713.emitted.size());
            }
            case "perspective" -> {
                // perspective 0|1|2: first person, third person behind, third person in front (the F5 cycle)
                client.field_1690.perspective = net.minecraft.class_5498.values()[Integer.parseInt(args[0])];
                System.out.println("perspective " + client.field_1690.perspective);
            }
            default -> {
            }
        }
    }

    /** The world as the game's code reads it: time, rain and thunder. */
    static void printState(class_310 client) {
        class_638 world = client.field_1687;
        if (world == null) return;
        System.out.println(String.format("world time %d raining %b rain %.2f thunder %.2f", world.method_8532(), world.method_8419(),
                world.method_8430(1.0f), world.method_8478(1.0f)));
    }
}
