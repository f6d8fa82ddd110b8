package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for the text renderer: fixed 6-unit advance per character, 9-unit lines. */
public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_30880(class_5481 text) {
        return method_1727(plain(text));
    }

    /** draw (string): recorded like DrawContext's text, at the matrix-transformed position. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        // Nothing is written to the consumers; the text, shadow, background and light are only
        // recorded, never drawn.
        Vector3f p = matrix.transformPosition(x, y, 0.0F, new Vector3f());
        float scale = matrix.transformPosition(x + 1, y, 0.0F, new Vector3f()).x - p.x;
        class_332.record(String.format("text \"%s\" at %.1f,%.1f size %.1f color %08X", text, p.x, p.y, 9.0F * scale, color));
        // Shadow is ignored here, while the game adds one to the returned x when drawing with
        // shadow.
        return (int) x + method_1727(text);
    }

    public int method_27522(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        return method_27521(text.getString(), x, y, color, shadow, matrix, consumers, layer, background, light);
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        return method_27521(text.getString(), x, y, color, shadow, matrix, consumers, layer, background, light);
    }

    public int method_22942(class_5481 text, float x, float y, int color, boolean shadow, Matrix4f matrix, class_4597 consumers, class_6415 layer, int background, int light) {
        return method_27521(plain(text), x, y, color, shadow, matrix, consumers, layer, background, light);
    }

    private static String plain(class_5481 text) {
        StringBuilder out = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }

    /** Stand-in for TextRenderer.TextLayerType. */
    public enum class_6415 {
        field_33993, field_33994, field_33995
    }
}
