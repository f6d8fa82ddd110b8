package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Vector3f;

/** Stand-in for DrawContext: every draw is recorded as a text line of the current frame. */
public class class_332 {
    private static final List<String> FRAME = new ArrayList<>();
    private final class_310 client;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client) {
        this.client = client;
    }

    /**
     * The vertex consumers are ignored.
     */
    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this(client);
    }

    public static synchronized void record(String line) {
        FRAME.add(line);
    }

    /** Returns the lines drawn since the last call and starts a new frame. */
    public static synchronized List<String> takeFrame() {
        List<String> lines = new ArrayList<>(FRAME);
        FRAME.clear();
        return lines;
    }

    private Vector3f at(float x, float y) {
        return matrices.method_23760().method_23761().transformPosition(x, y, 0.0F, new Vector3f());
    }

    public class_4587 method_51448() { return matrices; }

    /** draw: flushes buffered draws (nothing is buffered here). */
    public void method_51452() {
    }

    public int method_51421() { return client.method_22683().method_4486(); }
    public int method_51443() { return client.method_22683().method_4502(); }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Vector3f a = at(x1, y1);
        Vector3f b = at(x2, y2);
        record(String.format("rect at %.1f,%.1f size %.1fx%.1f color %08X", Math.min(a.x, b.x), Math.min(a.y, b.y),
            Math.abs(b.x - a.x), Math.abs(b.y - a.y), color));
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        Vector3f p = at(x, y);
        float scale = at(x + 1, y).x - p.x;
        record(String.format("text \"%s\" at %.1f,%.1f size %.1f color %08X", text, p.x, p.y, 9.0F * scale, color));
        // The shadow flag neither draws a shadow nor changes the returned x, which in the game
        // grows by one with shadow.
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    /** drawCenteredTextWithShadow (string). */
    public void method_25300(class_327 renderer, String text, int centerX, int y, int color) {
        method_25303(renderer, text, centerX - renderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow (text). */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        class_5481 ordered = text.method_30937();
        method_35720(renderer, ordered, centerX - renderer.method_30880(ordered) / 2, y, color);
    }

    /** drawCenteredTextWithShadow (ordered text). */
    public void method_35719(class_327 renderer, class_5481 text, int centerX, int y, int color) {
        method_35720(renderer, text, centerX - renderer.method_30880(text) / 2, y, color);
    }

    /** drawTextWithShadow (string). */
    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        return method_51433(renderer, text, x, y, color, true);
    }

    /** drawTextWithShadow (ordered text). */
    public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
        return method_51430(renderer, text, x, y, color, true);
    }

    /** drawText (ordered text): drawn by the text renderer. */
    public int method_51430(class_327 renderer, class_5481 text, int x, int y, int color, boolean shadow) {
        return renderer.method_22942(text, x, y, color, shadow, matrices.method_23760().method_23761(), null, class_327.class_6415.field_33993, 0, 0xF000F0);
    }

    /** drawTextWithShadow (text). */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51439(renderer, text, x, y, color, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        Vector3f p = at(x, y);
        // No item model or count is drawn; only the stack's string form is recorded.
        record(String.format("item %s at %.1f,%.1f", stack, p.x, p.y));
    }

    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        Vector3f p = at(x, y);
        record(String.format("item overlay %s at %.1f,%.1f", stack, p.x, p.y));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // Only recorded: nothing is clipped and no scissor stack is kept, unlike the game, which
        // nests and intersects regions.
        record(String.format("scissor %d,%d to %d,%d", x1, y1, x2, y2));
    }

    public void method_44380() {
        record("scissor off");
    }

    /** fill with a z level. */
    public void method_51737(int x1, int y1, int x2, int y2, int z, int color) {
        // The z level is dropped, whereas the game places the quad at that depth.
        method_25294(x1, y1, x2, y2, color);
    }
}
