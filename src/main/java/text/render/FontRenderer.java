/*
 * Draws and measures text for a FontStyle at a given pixel size. Drawing goes through the game's
 * text renderer scaled by size over its 9-unit line, so the three draw methods do not use the
 * style. getTextWidth prefers the style's atlas metrics, loaded lazily once per style from a JSON
 * resource, and falls back to the scaled game measure when none could be loaded; trimToWidth
 * builds on it.
 */
package text.render;

import app.render.font.FontStyle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Draws text in the client's fonts at any size. Metrics come from the font's MSDF atlas
 * description (assets/quasaza/fonts/&lt;name&gt;.json) when it is on the class path; otherwise the
 * game's text renderer, scaled to the size, measures and draws.
 */
public final class FontRenderer {
    private static final String NAMESPACE = "quasaza";
    /**
     * Size divided by this is the draw scale, so size 18 draws at twice the game's normal text
     * size.
     */
    private static final float VANILLA_LINE = 9.0F;
    private static final Map<FontStyle, FontData> FONTS = new EnumMap<>(FontStyle.class);
    /**
     * Records which styles have been tried, apart from FONTS, so a style whose load gave null is
     * not tried again.
     */
    private static final Map<FontStyle, Boolean> LOADED = new EnumMap<>(FontStyle.class);

    private FontRenderer() {
    }

    public static void drawText(class_332 context, String text, float x, float y, float size, int color, FontStyle style) {
        if (text == null || text.isEmpty()) {
            return;
        }
        class_327 renderer = class_310.method_1551().field_1772;
        float scale = size / VANILLA_LINE;
        context.method_51448().method_22903();
        // Translate before scale, so x and y stay in the caller's units and only the glyphs grow.
        context.method_51448().method_46416(x, y, 0.0F);
        context.method_51448().method_22905(scale, scale, 1.0F);
        context.method_51433(renderer, text, 0, 0, color, false);
        context.method_51448().method_22909();
    }

    public static void drawCenteredText(class_332 context, String text, float centerX, float y, float size, int color, FontStyle style) {
        // Alignment uses the same scaled game width that drawText draws with, so the text lands
        // where it is measured.
        drawText(context, text, centerX - drawnWidth(text, size) / 2.0F, y, size, color, style);
    }

    public static void drawRightText(class_332 context, String text, float rightX, float y, float size, int color, FontStyle style) {
        drawText(context, text, rightX - drawnWidth(text, size), y, size, color, style);
    }

    /** Width of the text as drawText draws it, with the game's text renderer scaled to the size. */
    private static float drawnWidth(String text, float size) {
        if (text == null || text.isEmpty()) {
            return 0.0F;
        }
        return class_310.method_1551().field_1772.method_1727(text) * size / VANILLA_LINE;
    }

    public static float getTextWidth(String text, float size, FontStyle style) {
        if (text == null || text.isEmpty()) {
            return 0.0F;
        }
        FontData font = font(style);
        if (font == null) {
            return drawnWidth(text, size);
        }
        // The sum is multiplied by size at the end, so the JSON advances are taken as per unit of
        // size; a code point with no glyph adds nothing but still counts for kerning.
        float width = 0.0F;
        int previous = -1;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            Glyph glyph = font.glyphs.get(cp);
            if (glyph != null) {
                width += glyph.advance;
            }
            if (previous >= 0) {
                // Pairs are keyed by one long with the first code point in the high 32 bits: 'A'
                // then 'V' is 65 << 32 | 86.
                width += font.kerningPairs.getOrDefault(((long) previous << 32) | cp, 0.0F);
            }
            previous = cp;
        }
        return width * size;
    }

    /** Cuts characters off the end until the text fits maxWidth. */
    public static String trimToWidth(String text, float maxWidth, float size, FontStyle style) {
        if (text == null) {
            return "";
        }
        int end = text.length();
        // Removes one char at a time from the end and remeasures each prefix; if even one char is
        // too wide the result is empty.
        while (end > 0 && getTextWidth(text.substring(0, end), size, style) > maxWidth) {
            end--;
        }
        return text.substring(0, end);
    }

    private static FontData font(FontStyle style) {
        if (!LOADED.containsKey(style)) {
            LOADED.put(style, Boolean.TRUE);
            FONTS.put(style, load(style));
        }
        return FONTS.get(style);
    }

    /** Reads an msdf-atlas-gen JSON description; null when the font is not on the class path. */
    private static FontData load(FontStyle style) {
        String path = "/assets/" + NAMESPACE + "/fonts/" + style.getFileName() + ".json";
        try (InputStream in = FontRenderer.class.getResourceAsStream(path)) {
            if (in == null) {
                return null;
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject atlas = root.getAsJsonObject("atlas");
            JsonObject metrics = root.getAsJsonObject("metrics");
            // Atlas size turns atlasBounds pixel edges into 0 to 1 texture coordinates.
            float atlasW = atlas.get("width").getAsFloat();
            float atlasH = atlas.get("height").getAsFloat();
            Map<Integer, Glyph> glyphs = new HashMap<>();
            for (JsonElement element : root.getAsJsonArray("glyphs")) {
                JsonObject g = element.getAsJsonObject();
                JsonObject plane = g.getAsJsonObject("planeBounds");
                JsonObject box = g.getAsJsonObject("atlasBounds");
                int unicode = g.get("unicode").getAsInt();
                // Glyphs lacking planeBounds or atlasBounds keep their advance, with zero bounds
                // and a false flag.
                glyphs.put(unicode, new Glyph(unicode, g.get("advance").getAsFloat(), plane != null,
                    plane != null ? plane.get("left").getAsFloat() : 0.0F,
                    plane != null ? plane.get("bottom").getAsFloat() : 0.0F,
                    plane != null ? plane.get("right").getAsFloat() : 0.0F,
                    plane != null ? plane.get("top").getAsFloat() : 0.0F,
                    box != null,
                    box != null ? box.get("left").getAsFloat() / atlasW : 0.0F,
                    box != null ? box.get("top").getAsFloat() / atlasH : 0.0F,
                    box != null ? box.get("right").getAsFloat() / atlasW : 0.0F,
                    box != null ? box.get("bottom").getAsFloat() / atlasH : 0.0F));
            }
            Map<Long, Float> kerning = new HashMap<>();
            // Kerning is optional in the file; without it the widths are plain sums of advances.
            if (root.has("kerning")) {
                for (JsonElement element : root.getAsJsonArray("kerning")) {
                    JsonObject k = element.getAsJsonObject();
                    kerning.put(((long) k.get("unicode1").getAsInt() << 32) | k.get("unicode2").getAsInt(), k.get("advance").getAsFloat());
                }
            }
            return new FontData(class_2960.method_60655(NAMESPACE, "fonts/" + style.getFileName() + ".png"),
                atlas.get("distanceRange").getAsFloat(), metrics.get("ascender").getAsFloat(),
                metrics.get("lineHeight").getAsFloat(), glyphs, kerning);
        } catch (Exception e) {
            // Any read or parse error, a missing key included, gives null, and widths then fall
            // back to the game's text renderer.
            return null;
        }
    }
}
