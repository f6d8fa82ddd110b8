/*
 * Shows friends and other nearby player names as one list and toggles friendship for the clicked
 * name through FriendCommand. Drawing and click handling each rebuild the list with rows(), so the
 * row hit by a click is the one drawn there, as long as the names do not change in between.
 * Friends are drawn green with a minus mark, other players grey with a plus.
 */
package ui.client.gui.screens;

import client.command.builtin.social.friend.FriendCommand;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.ArrayList;
import java.util.List;

/** The friend list: click a friend to remove them, click a nearby player to add them. */
public class FriendsScreen extends class_437 {

    /**
     * Row height and the y of the first row; both the drawing and the click code rely on them.
     */
    private static final int ROW = 12;
    private static final int TOP = 24;

    public FriendsScreen() {
        super(class_2561.method_43470("Friends"));
    }

    /** Friends first, then the players in the world who are not friends. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>(FriendCommand.getFriends());
        for (String name : FriendCommand.getPlayerNames()) {
            // Leaves out friends, who are already listed, and repeated player names, so each name
            // appears once.
            if (!FriendCommand.isFriend(name) && !rows.contains(name)) rows.add(name);
        }
        return rows;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        context.method_51433(field_22787.field_1772, "Friends - click to add or remove", 10, 8, 0xFFFFFFFF, true);
        List<String> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            String name = rows.get(i);
            // Asked for every row, rather than assumed from the row's position, so the marks
            // follow FriendCommand's current state.
            boolean friend = FriendCommand.isFriend(name);
            int y = TOP + i * ROW;
            if (mouseY >= y && mouseY < y + ROW) context.method_25294(8, y, field_22789 - 8, y + ROW, 0x40FFFFFF);
            context.method_51433(field_22787.field_1772, (friend ? "[-] " : "[+] ") + name, 10, y + 2,
                    friend ? 0xFF55FF55 : 0xFFAAAAAA, true);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Math.floor rather than a cast keeps a press above TOP from rounding to row 0, e.g.
        // mouseY 20 gives floor(-4 / 12) = -1.
        int index = (int) Math.floor((mouseY - TOP) / ROW);
        List<String> rows = rows();
        // Only the left button counts; presses above the list or below the last row are left
        // unhandled.
        if (button != 0 || mouseY < TOP || index >= rows.size()) return false;
        // The same call adds a player who is not a friend and removes one who is.
        FriendCommand.toggleFriend(rows.get(index));
        return true;
    }
}
