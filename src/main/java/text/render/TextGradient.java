/*
 * Builds text whose color shifts linearly from one 0xRRGGBB color to another, one styled
 * single-character piece per char, appended to an empty root from class_2561.method_43473.
 */
package text.render;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public class TextGradient {
    public static class_5250 gradient(final String string, final int from, final int to) {
        final class_5250 text = class_2561.method_43473();
        final int length = string.length();
        // Only the low 24 bits are read; any alpha byte is dropped.
        final int r1 = (from >> 16) & 0xFF;
        final int g1 = (from >> 8) & 0xFF;
        final int b1 = from & 0xFF;
        final int r2 = (to >> 16) & 0xFF;
        final int g2 = (to >> 8) & 0xFF;
        final int b2 = to & 0xFF;
        for (int i = 0; i < length; ++i) {
            // The first char gets exactly from and the last exactly to; one char uses from,
            // avoiding division by zero. With length 3 and red 0 to 255, the ratios 0, 0.5 and 1
            // give 0, 127 and 255, because the cast truncates 127.5.
            final float ratio = (length > 1) ? (i / (float)(length - 1)) : 0.0f;
            final int r3 = (int)(r1 + (r2 - r1) * ratio);
            final int g3 = (int)(g1 + (g2 - g1) * ratio);
            final int b3 = (int)(b1 + (b2 - b1) * ratio);
            final int color = (r3 << 16) | (g3 << 8) | b3;
            text.method_10852(class_2561.method_43470(String.valueOf(string.charAt(i))).method_10862(class_2583.field_24360.method_36139(color)));
        }
        return text;
    }
}
