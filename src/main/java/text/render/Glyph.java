/*
 * Holds one glyph: its int code, its advance, a plane box (left, bottom, right, top) and an atlas
 * rectangle (u0, v0, u1, v1), each box paired with a has flag.
 */
package text.render;

final class Glyph {
    final int unicode;
    final float advance;
    /**
     * The constructor stores all four bounds whatever the flags say, so a box marked absent holds
     * whatever values the caller passed.
     */
    final boolean hasPlaneBounds;
    final float left;
    final float bottom;
    final float right;
    final float top;
    final boolean hasAtlasBounds;
    final float u0;
    final float v0;
    final float u1;
    final float v1;
    
    Glyph(final int unicode, final float advance, final boolean hasPlaneBounds, final float left,
        final float bottom, final float right, final float top, final boolean hasAtlasBounds, final float u0,
        final float v0, final float u1, final float v1) {
        super();
        this.unicode = unicode;
        this.advance = advance;
        this.hasPlaneBounds = hasPlaneBounds;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.top = top;
        this.hasAtlasBounds = hasAtlasBounds;
        this.u0 = u0;
        this.v0 = v0;
        this.u1 = u1;
        this.v1 = v1;
    }
}
