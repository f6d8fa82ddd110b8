/*
 * Immutable holder for a rectangle's position, size and two scale factors; position and size are
 * kept exactly as passed, while both scales lose their sign.
 */
package app.linkage;

// Scales are stored as magnitudes.
final class RectParams {
    final float xPx, yPx, wPx, hPx, scaleXPx, scaleYPx;
    RectParams(float xPx, float yPx, float wPx, float hPx, float scaleXPx, float scaleYPx) {
        this.xPx       = xPx;
        this.yPx       = yPx;
        this.wPx       = wPx;
        this.hPx       = hPx;
        this.scaleXPx  = Math.abs(scaleXPx);
        this.scaleYPx  = Math.abs(scaleYPx);
    }
}
