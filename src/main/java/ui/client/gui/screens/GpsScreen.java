/*
 * Draws GpsCommand's waypoints as rows and sets, clears or removes the navigation target on click.
 * Row 0 always shows the current target and clears it; rows from 1 on list getWaypoints in order,
 * so row i maps to waypoint i-1. Both drawing and clicks read the GpsCommand instance afresh, so
 * waypoints added by the gps command show up on the next frame.
 */
package ui.client.gui.screens;

import finder.core.feature.gps.command.GpsCommand;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.List;

/** The saved waypoints: left click navigates to one, right click removes it; the top row stops. */
public class GpsScreen extends class_437 {

    /**
     * Row height and the y of row 0, shared by row() and the click mapping.
     */
    private static final int ROW = 12;
    private static final int TOP = 24;

    public GpsScreen() {
        super(class_2561.method_43470("GPS"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        GpsCommand gps = GpsCommand.getInstance();
        context.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        context.method_51433(field_22787.field_1772, "GPS - left click: go, right click: remove", 10, 8, 0xFFFFFFFF, true);
        GpsCommand.Waypoint target = gps.getTarget();
        // The stop row is drawn even with no target, so the waypoint rows always start at index 1.
        row(context, 0, mouseY, target == null ? "No target" : "Stop: " + target.describe(), 0xFFFFFF55);
        List<GpsCommand.Waypoint> points = gps.getWaypoints();
        for (int i = 0; i < points.size(); i++) {
            GpsCommand.Waypoint point = points.get(i);
            // The waypoint that equals the current target is drawn green.
            row(context, i + 1, mouseY, point.describe(), point.equals(target) ? 0xFF55FF55 : 0xFFAAAAAA);
        }
        if (points.isEmpty()) {
            // Passing -1 as mouseY keeps this hint from highlighting; a click on it finds index 1
            // beyond zero waypoints and is ignored.
            row(context, 1, -1, "Add one with .gps add <name> <x> [y] <z>", 0xFF777777);
        }
    }

    private void row(class_332 context, int index, int mouseY, String text, int color) {
        int y = TOP + index * ROW;
        if (mouseY >= y && mouseY < y + ROW) context.method_25294(8, y, field_22789 - 8, y + ROW, 0x40FFFFFF);
        context.method_51433(field_22787.field_1772, text, 10, y + 2, color, true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        GpsCommand gps = GpsCommand.getInstance();
        // Keeps clicks on the title line out of the rows and the truncated index non-negative.
        if (mouseY < TOP) return false;
        int index = (int) ((mouseY - TOP) / ROW);
        if (index == 0) {
            // With no target, the stop row does nothing and the click is reported unhandled.
            if (gps.getTarget() == null) return false;
            gps.setTarget(null);
            return true;
        }
        List<GpsCommand.Waypoint> points = gps.getWaypoints();
        // Rows past the last waypoint are empty space.
        if (index > points.size()) return false;
        GpsCommand.Waypoint point = points.get(index - 1);
        // Left sets the target and right removes the waypoint; other buttons are reported
        // unhandled.
        if (button == 0) gps.setTarget(point);
        else if (button == 1) gps.removeWaypoint(point);
        else return false;
        return true;
    }
}
