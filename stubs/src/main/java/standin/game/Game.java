package standin.game;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_641;
import net.minecraft.class_642;
import net.minecraft.class_746;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in for the game's main loop: starts the client, calls the mod's entrypoints, then reads
 * one command a line from standard input and prints what happens.
 */
public final class Game {
    private static final long WINDOW = 1L;

    private Game() {
    }

    public static void run(Path gameDir, List<String> entrypoints) throws Exception {
        class_310 client = new class_310(gameDir.toFile());
        GlWindow.open(client.method_22683());
        client.shaderLoader = new net.minecraft.class_10151();
        client.framebuffer = new net.minecraft.class_6367(client.method_22683().method_4489(), client.method_22683().method_4506(), true);
        for (String name : entrypoints) {
            Object entrypoint = Class.forName(name, true, Game.class.getClassLoader()).getDeclaredConstructor().newInstance();
            ((ClientModInitializer) entrypoint).onInitializeClient();
            System.out.println("entrypoint " + name + " started");
        }
        client.method_24288();
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                if (!command(client, words[0], rest) || !client.running) break;
            } catch (RuntimeException | LinkageError e) {
                System.out.println("error " + e);
            }
            System.out.flush();
        }
        System.out.println("bye");
        System.out.flush();
        System.exit(0);
    }

    private static boolean command(class_310 client, String name, String rest) {
        String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        switch (name) {
            case "quit":
                client.method_1592();
                break;
            case "tick":
                int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1;
                // Ticks run only on command here; the game's own loop ticks twenty times a second
                // without input.
                for (int i = 0; i < ticks; i++) client.method_1574();
                System.out.println("ticked " + ticks);
                break;
            case "key":
                keyEvent(client, Integer.parseInt(args[0]), 1);
                keyEvent(client, Integer.parseInt(args[0]), 0);
                break;
            case "press":
                keyEvent(client, Integer.parseInt(args[0]), 1);
                break;
            case "release":
                keyEvent(client, Integer.parseInt(args[0]), 0);
                break;
            case "join":
                join(client, args.length > 0 ? args[0] : "localhost");
                break;
            case "leave":
                // Only the fields are cleared here, while the game leaves a world through a
                // disconnect that also closes the connection.
                client.field_1724 = null;
                client.field_1687 = null;
                client.currentServer = null;
                System.out.println("left");
                break;
            case "state":
                printState(client);
                break;
            case "click":
                mouseMove(client, args[0], args[1]);
                mouseButton(client, args.length > 2 ? Integer.parseInt(args[2]) : 0, 1);
                mouseButton(client, args.length > 2 ? Integer.parseInt(args[2]) : 0, 0);
                break;
            case "drag":
                mouseMove(client, args[0], args[1]);
                mouseButton(client, args.length > 4 ? Integer.parseInt(args[4]) : 0, 1);
                mouseMove(client, args[2], args[3]);
                mouseButton(client, args.length > 4 ? Integer.parseInt(args[4]) : 0, 0);
                break;
            case "scroll":
                mouseMove(client, args[0], args[1]);
                client.field_1729.method_1598(WINDOW, 0, Double.parseDouble(args[2]));
                System.out.println("scrolled " + args[2]);
                break;
            case "chat":
                client.method_1507(new net.minecraft.class_408(rest));
                keyEvent(client, 257, 1);
                keyEvent(client, 257, 0);
                break;
            case "disconnect":
                if (!(client.field_1755 instanceof net.minecraft.class_433)) client.method_1507(new net.minecraft.class_433(true));
                ((net.minecraft.class_433) client.field_1755).pressDisconnect();
                break;
            case "servers":
                servers(client, args);
                break;
            case "type":
                // type <text>: each character through the keyboard handler's character callback
                rest.codePoints().forEach(c -> client.field_1774.method_1457(WINDOW, c, 0));
                System.out.println("typed " + rest);
                break;
            case "openchat":
                client.method_1507(new net.minecraft.class_408(rest));
                System.out.println("chat open");
                break;
            case "fire":
            case "portal":
            case "wear":
            case "sidebar":
            case "boss":
            case "listed":
            case "wait":
                HudCommands.run(client, name, args, rest);
                break;
            case "weather":
            case "time":
            case "hurt":
            case "item":
            case "break":
            case "perspective":
                WorldCommands.run(client, name, args);
                break;
            case "render":
                render(client);
                break;
            case "hold":
            case "letgo":
                VisualCommands.run(client, name, args);
                keyEvent(client, Integer.parseInt(args[0]), name.equals("hold") ? 1 : 0);
                break;
            case "holdmouse":
            case "letgomouse":
                // holdmouse <button> [<x> <y>]: the cursor goes there, then the button is held on the real window
                if (args.length > 2) mouseMove(client, args[1], args[2]);
                VisualCommands.run(client, name, args);
                mouseButton(client, Integer.parseInt(args[0]), name.equals("holdmouse") ? 1 : 0);
                break;
            case "block":
            case "aimblock":
                VisualCommands.run(client, name, args);
                break;
            case "named":
            case "cooldown":
            case "frames":
                UiCommands.run(client, name, args);
                break;
            case "attack":
            case "spawn":
            case "slot":
            case "drop":
            case "swing":
            case "jump":
            case "death":
            case "damage":
            case "sound":
            case "tab":
            case "message":
            case "equip":
            case "tp":
            case "kick":
                PlayCommands.run(client, name, args, rest);
                break;
            case "move":
            case "give":
            case "aim":
            case "kill":
            case "remove":
            case "container":
            case "deathscreen":
            case "keys":
                UtilityCommands.run(client, name, args, rest);
                break;
            default:
                System.out.println("unknown command " + name);
        }
        return true;
    }

    private static void keyEvent(class_310 client, int key, int action) {
        client.field_1690.setKeyState(key, action != 0);
        client.field_1774.method_1466(WINDOW, key, 0, action, 0);
        System.out.println((action != 0 ? "pressed " : "released ") + key);
    }

    private static void mouseMove(class_310 client, String x, String y) {
        client.field_1729.method_1600(WINDOW, Double.parseDouble(x), Double.parseDouble(y));
    }

    private static void mouseButton(class_310 client, int button, int action) {
        client.field_1729.method_1601(WINDOW, button, action, 0);
        System.out.println((action != 0 ? "mouse pressed " : "mouse released ") + button);
    }

    /** One frame as the game draws it (HUD, then the open screen); prints each recorded draw. */
    private static void render(class_310 client) {
        net.minecraft.class_332.takeFrame();
        // One frame is drawn only on demand, where the game renders frame after frame in its loop.
        client.method_1523(false);
        for (String line : net.minecraft.class_332.takeFrame()) System.out.println("draw " + line);
        System.out.println("rendered");
    }

    /** The server list as the multiplayer screen loads it; remove and swap edit it, then it is saved. */
    private static void servers(class_310 client, String[] args) {
        class_641 list = new class_641(client);
        list.method_2981();
        if (args.length > 1 && args[0].equals("remove")) {
            list.method_2983(list.method_2982(Integer.parseInt(args[1])));
            list.method_2987();
        } else if (args.length > 2 && args[0].equals("swap")) {
            list.method_2985(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
            list.method_2987();
        }
        for (int i = 0; i < list.method_2984(); i++) {
            class_642 server = list.method_2982(i);
            System.out.println("server " + i + " " + server.field_3752 + " " + server.field_3761);
        }
    }

    /**
     * No connection is made: the world, player and interaction manager are built in place, where
     * the game connects to the server and builds them once it has logged in.
     */
    public static void join(class_310 client, String address) {
        class_638 world = new class_638();
        class_746 player = new class_746(world, client.method_1548().method_1676());
        world.addEntity(player);
        client.field_1687 = world;
        client.field_1724 = player;
        if (client.field_1761 == null) client.field_1761 = new net.minecraft.class_636();
        client.currentServer = new class_642(address, address, false);
        // Added directly here; in the game the server sends the player's own list entry.
        player.field_3944.addPlayerListEntry(player.method_7334());
        System.out.println("joined " + address);
    }

    private static void printState(class_310 client) {
        System.out.println("title " + client.windowTitle);
        System.out.println("screen " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getName()));
        class_746 player = client.field_1724;
        if (player == null) {
            System.out.println("player none");
        } else {
            System.out.println("player " + player.method_5477().getString() + " at " + player.x + " " + player.y + " " + player.z
                    + " sprinting=" + player.method_5624() + " sneaking=" + player.method_5715()
                    + " health=" + player.method_6032() + " food=" + player.method_7344().method_7586() + " effects=" + player.method_6026().size());
        }
        System.out.println("server " + (client.currentServer == null ? "none" : client.currentServer.field_3761));
        WorldCommands.printState(client);
    }
}
