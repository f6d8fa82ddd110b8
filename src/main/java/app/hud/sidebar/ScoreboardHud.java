package app.hud.sidebar;

import app.linkage.DrawUtil;
import app.render.font.FontStyle;

import client.ui.hud.element.base.HudElement;

import java.util.Comparator;
import java.util.List;

import text.render.FontRenderer;

import trading.autoresell.module.ScoreboardCapture;

import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_8646;
import net.minecraft.class_9011;
import net.minecraft.class_9025;

/**
 * The custom scoreboard: the sidebar objective that ScoreboardCapture kept from the sidebar render,
 * drawn at this element's place as the sidebar shows it (the title, then up to 15 scores, highest
 * first). While it is placed, InGameHudMixin hides the vanilla sidebar.
 */
public class ScoreboardHud extends HudElement {
    private static final float HEADER_H = 16f, ROW_H = 10f, PAD = 5f, TEXT = 6f, TITLE = 6.5f;

    public ScoreboardHud(float x, float y) {
        // Starts 100 wide and header-high; update() resizes once an objective exists.
        super(x, y, 100f, HEADER_H);
    }

    @Override
    protected void update(float delta) {
        class_266 objective = objective();
        // Without an objective the element keeps its last size.
        if (objective == null) return;
        List<class_9011> entries = entries(objective);
        float width = FontRenderer.getTextWidth(objective.method_1114().getString(), TITLE, FontStyle.SEMIBOLD);
        for (class_9011 entry : entries) {
            // A row needs the name, an 8-unit space, then the score.
            width = Math.max(width, FontRenderer.getTextWidth(entry.method_55387().getString(), TEXT, FontStyle.SEMIBOLD)
                    + 8f + FontRenderer.getTextWidth(score(objective, entry), TEXT, FontStyle.SEMIBOLD));
        }
        setWidth(width + PAD * 2f);
        // Two extra units go below the rows only when there are rows. Three rows give 16 + 30 + 2
        // = 48.
        setHeight(HEADER_H + entries.size() * ROW_H + (entries.isEmpty() ? 0f : 2f));
    }

    @Override
    protected void renderContent(class_332 context, float x, float y, float width, float height, float tickDelta, float alpha) {
        class_266 objective = objective();
        if (objective == null) return;
        drawMenuStyleBackground(context, x, y, width, height, 6f, alpha);
        int white = DrawUtil.withAlpha(0xFFFFFF, alpha);
        FontRenderer.drawCenteredText(context, objective.method_1114().getString(), x + width / 2f, y + 4.8f, TITLE, white, FontStyle.SEMIBOLD);
        float rowY = y + HEADER_H;
        for (class_9011 entry : entries(objective)) {
            FontRenderer.drawText(context, entry.method_55387().getString(), x + PAD, rowY, TEXT, white, FontStyle.SEMIBOLD);
            FontRenderer.drawRightText(context, score(objective, entry), x + width - PAD, rowY, TEXT, DrawUtil.withAlpha(0xFF5555, alpha), FontStyle.SEMIBOLD);
            rowY += ROW_H;
        }
    }

    /** The captured objective while it is still the world's sidebar objective, otherwise null. */
    private static class_266 objective() {
        class_310 client = class_310.method_1551();
        class_266 objective = ScoreboardCapture.captured();
        // Compared by identity with the world's current sidebar objective. A capture from an
        // earlier world, or one since replaced, draws nothing.
        return client.field_1687 != null && objective == client.field_1687.method_8428().method_1189(class_8646.field_45157) ? objective : null;
    }

    /** The sidebar's rows: hidden holders left out, highest score first (ties by name), at most 15. */
    private static List<class_9011> entries(class_266 objective) {
        return class_310.method_1551().field_1687.method_8428().method_1184(objective).stream()
                .filter(entry -> !entry.method_55385())
                .sorted(Comparator.comparingInt(class_9011::comp_2128).reversed().thenComparing(class_9011::comp_2127, String.CASE_INSENSITIVE_ORDER))
                .limit(15)
                .toList();
    }

    private static String score(class_266 objective, class_9011 entry) {
        return entry.method_55386(objective.method_55380(class_9025.field_47566)).getString();
    }
}
