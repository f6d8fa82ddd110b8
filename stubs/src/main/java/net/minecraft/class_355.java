package net.minecraft;

/** Stand-in for PlayerListHud (the tab list): the network handler's entries, drawn by name. */
public class class_355 {
    private boolean visible;

    public class_355(class_310 client, class_329 inGameHud) {
    }

    /** getPlayerName: the entry's display name, else its profile name. */
    public class_2561 method_1918(class_640 entry) {
        // No team decoration or spectator styling is applied here, unlike the game.
        return entry.method_2971() != null ? entry.method_2971() : class_2561.method_43470(entry.method_2966().getName());
    }

    /** setVisible. */
    public void method_1921(boolean visible) {
        this.visible = visible;
    }

    /** render: one line per entry, centred at the top. */
    public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
        class_310 field_2155 = class_310.method_1551();
        class_634 handler = field_2155.method_1562();
        if (handler == null) return;
        int y = 10;
        for (class_640 entry : handler.method_2880()) {
            class_2561 name = method_1918(entry);
            context.method_27535(field_2155.field_1772, name, scaledWindowWidth / 2 - field_2155.field_1772.method_27525(name) / 2, y, 0xFFFFFFFF);
            y += 9;
        }
    }
}
