/*
 * Holds one font's data for text rendering: a class_2960 texture id, distance range, ascender and
 * line height, a Glyph table keyed by int and kerning amounts keyed by long.
 */
package text.render;

import java.util.Map;

import net.minecraft.class_2960;

final class FontData {
    final class_2960 textureId;
    final float distanceRange;
    final float ascender;
    final float lineHeight;
    final Map<Integer, Glyph> glyphs;
    final Map<Long, Float> kerningPairs;
    /**
     * Starts false and is the only field that can change after construction.
     */
    boolean textureConfigured;
    
    FontData(final class_2960 textureId, final float distanceRange, final float ascender, final float lineHeight,
        final Map<Integer, Glyph> glyphs, final Map<Long, Float> kerningPairs) {
        super();
        this.textureConfigured = false;
        this.textureId = textureId;
        this.distanceRange = distanceRange;
        this.ascender = ascender;
        this.lineHeight = lineHeight;
        this.glyphs = glyphs;
        this.kerningPairs = kerningPairs;
    }
}
