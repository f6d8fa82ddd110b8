/*
 * Lists the saved configs that CfgCommand reports as clickable rows, and loads or saves one
 * through CfgCommand when it is clicked. Drawing and click handling both place rows with TOP and
 * ROW, so row 0 is the new-config row and row i is the name at i-1 in a freshly fetched list. The
 * result of the last click is kept in status and drawn at the bottom from then on.
 */
package ui.client.gui.screens;

import console.profiles.storage.parsing.CfgCommand;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import java.util.List;

/** The saved configs: left click loads one, right click saves over it; the top row saves a new one. */
public class ConfigsScreen extends class_437 {

    /**
     * Row height and the y of row 0, in unscaled pixels; the draw and click code must share them,
     * or clicks would land on a neighbouring row.
     */
    private static final int ROW = 12;
    private static final int TOP = 24;

    /**
     * Empty until the first save or load; while empty, no status line is drawn.
     */
    private String status = "";

    public ConfigsScreen() {
        super(class_2561.method_43470("Configs"));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x80000000);
        context.method_51433(field_22787.field_1772, "Configs - left click: load, right click: save", 10, 8, 0xFFFFFFFF, true);
        row(context, 0, mouseY, "+ Save new config", 0xFFFFFF55);
        // Fetched again every frame, so configs saved by other means show up without reopening the
        // screen.
        List<String> names = CfgCommand.listConfigs();
        for (int i = 0; i < names.size(); i++) {
            row(context, i + 1, mouseY, names.get(i), 0xFFAAAAAA);
        }
        if (!status.isEmpty()) {
            context.method_51433(field_22787.field_1772, status, 10, field_22790 - 14, 0xFF55FF55, true);
        }
    }

    private void row(class_332 context, int index, int mouseY, String text, int color) {
        int y = TOP + index * ROW;
        if (mouseY >= y && mouseY < y + ROW) context.method_25294(8, y, field_22789 - 8, y + ROW, 0x40FFFFFF);
        context.method_51433(field_22787.field_1772, text, 10, y + 2, color, true);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Keeps clicks on the title line out of the rows, and keeps the truncated index below
        // non-negative.
        if (mouseY < TOP) return false;
        // Truncating division picks the row, e.g. mouseY 50 gives (50 - 24) / 12 = 2, the second
        // config.
        int index = (int) ((mouseY - TOP) / ROW);
        List<String> names = CfgCommand.listConfigs();
        if (index == 0) {
            // Starts one past the count and skips taken names, e.g. with config1 and config3 saved
            // it tries config3, then settles on config4.
            int number = names.size() + 1;
            while (names.contains("config" + number)) number++;
            String name = "config" + number;
            status = CfgCommand.save(name) ? "Saved " + name : "Could not save " + name;
            return true;
        }
        // Clicks below the last config hit empty space and are left unhandled.
        if (index > names.size()) return false;
        String name = names.get(index - 1);
        // Buttons other than left and right leave status as it was and report the click unhandled.
        if (button == 0) status = CfgCommand.load(name) ? "Loaded " + name : "Could not load " + name;
        else if (button == 1) status = CfgCommand.save(name) ? "Saved " + name : "Could not save " + name;
        else return false;
        return true;
    }
}
