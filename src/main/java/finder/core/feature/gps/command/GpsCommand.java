package finder.core.feature.gps.command;

import client.core.input.keyboard.binding.util.KeyBindings;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import ui.client.gui.screens.GpsScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Waypoints set from chat (".gps"), the route overlay that points toward the active one, and the
 * key that opens the GPS screen.
 */
public final class GpsCommand {

    private static final GpsCommand INSTANCE = new GpsCommand();
    private static final String[] ARROWS = {"↑", "↗", "→", "↘", "↓", "↙", "←", "↖"};

    /** A named point; y is null when only x and z were given. */
    public record Waypoint(String name, int x, Integer y, int z) {
        public String describe() {
            return name + " (" + x + (y == null ? "" : ", " + y) + ", " + z + ")";
        }
    }

    private final List<Waypoint> waypoints = new ArrayList<>();
    private Waypoint target;
    private int guiKey = -1;

    private GpsCommand() {
    }

    public static GpsCommand getInstance() {
        return INSTANCE;
    }

    /**
     * ".gps x [y] z" goes to a point, ".gps add name x [y] z" saves one, ".gps go|remove name",
     * ".gps list", ".gps off", ".gps bind key" sets the key of the GPS screen.
     */
    public void onChatMessage(String text) {
        String[] args = text.trim().substring(4).trim().split("\\s+");
        String sub = args[0].toLowerCase(Locale.ROOT);
        switch (sub) {
            case "add" -> {
                Waypoint point = args.length > 1 ? parse(args[1], args, 2) : null;
                if (point == null) {
                    reply("Usage: .gps add <name> <x> [y] <z>");
                } else {
                    waypoints.removeIf(p -> p.name().equalsIgnoreCase(point.name()));
                    waypoints.add(point);
                    reply("Saved waypoint " + point.describe());
                }
            }
            case "go" -> {
                Waypoint point = args.length > 1 ? find(args[1]) : null;
                if (point == null) reply("No waypoint " + (args.length > 1 ? args[1] : ""));
                else setTarget(point);
            }
            case "remove", "del" -> {
                Waypoint point = args.length > 1 ? find(args[1]) : null;
                if (point == null) reply("No waypoint " + (args.length > 1 ? args[1] : ""));
                else {
                    removeWaypoint(point);
                    reply("Removed waypoint " + point.name());
                }
            }
            case "list" -> {
                List<String> names = new ArrayList<>();
                for (Waypoint point : waypoints) names.add(point.describe());
                reply(names.isEmpty() ? "No waypoints" : "Waypoints: " + String.join(", ", names));
            }
            case "off", "stop" -> {
                target = null;
                reply("Navigation stopped");
            }
            case "bind" -> {
                int key = args.length > 1 ? keyCode(args[1]) : -2;
                if (key == -2) {
                    reply("Usage: .gps bind <key|none>");
                } else {
                    guiKey = key;
                    reply("GPS screen bound to " + KeyBindings.getBindName(key));
                }
            }
            default -> {
                Waypoint point = parse("target", args, 0);
                if (point == null) reply("Usage: .gps <x> [y] <z> | add | go | remove | list | off | bind");
                else setTarget(point);
            }
        }
    }

    /** Opens the GPS screen when the key is its bind; true when it did. */
    public boolean openGuiIfBound(int key, class_310 client) {
        if (guiKey < 0 || key != guiKey || client == null) return false;
        client.method_1507(new GpsScreen());
        return true;
    }

    /** Draws the name, distance and an arrow toward the target at the top of the screen. */
    public void renderOverlay(class_332 ctx, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (target == null || client == null || client.field_1724 == null) return;
        class_746 player = client.field_1724;
        double dx = target.x() + 0.5 - player.method_23317();
        double dz = target.z() + 0.5 - player.method_23321();
        double dy = target.y() == null ? 0 : target.y() - player.method_23318();
        int distance = (int) Math.round(Math.sqrt(dx * dx + dy * dy + dz * dz));
        // Yaw 0 faces +z and grows clockwise, so the direction to the target is atan2(-dx, dz).
        double relative = Math.toDegrees(Math.atan2(-dx, dz)) - player.method_36454();
        relative = ((relative % 360) + 540) % 360 - 180;
        String arrow = ARROWS[Math.floorMod(Math.round(relative / 45.0), 8)];
        String line = arrow + " " + target.name() + " " + distance + "m";
        int width = client.field_1772.method_1727(line);
        int x = (ctx.method_51421() - width) / 2;
        ctx.method_25294(x - 3, 4, x + width + 3, 17, 0x90000000);
        ctx.method_51433(client.field_1772, line, x, 6, 0xFFFFFFFF, true);
    }

    public List<Waypoint> getWaypoints() {
        return new ArrayList<>(waypoints);
    }

    public Waypoint getTarget() {
        return target;
    }

    public void setTarget(Waypoint point) {
        target = point;
        if (point != null) reply("Navigating to " + point.describe());
    }

    public void removeWaypoint(Waypoint point) {
        waypoints.remove(point);
        if (point.equals(target)) target = null;
    }

    public int getGuiKey() {
        return guiKey;
    }

    private Waypoint find(String name) {
        for (Waypoint point : waypoints) {
            if (point.name().equalsIgnoreCase(name)) return point;
        }
        return null;
    }

    /** Reads x z or x y z from args[from..]; null when they are not that. */
    private static Waypoint parse(String name, String[] args, int from) {
        int count = args.length - from;
        if (count != 2 && count != 3) return null;
        try {
            int x = Integer.parseInt(args[from]);
            Integer y = count == 3 ? Integer.valueOf(args[from + 1]) : null;
            int z = Integer.parseInt(args[args.length - 1]);
            return new Waypoint(name, x, y, z);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The code whose bind name matches, -1 for "none", -2 when no code matches. */
    private static int keyCode(String name) {
        if (name.equalsIgnoreCase("none")) return -1;
        for (int code = 0; code < KeyBindings.MOUSE_OFFSET + 8; code++) {
            if (KeyBindings.getBindName(code).equalsIgnoreCase(name)) return code;
        }
        return -2;
    }

    private static void reply(String message) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1705 != null) {
            client.field_1705.method_1743().method_1812(class_2561.method_43470(message));
        }
    }
}
