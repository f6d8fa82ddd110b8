package app.linkage;

// Radii and scale are stored as magnitudes, never below 1.0E-4.
final class EllipseParams {
    final float cxPx, cyPx, rxPx, ryPx, scalePx;
    /**
     * Centre keeps its sign. An rx of -3 stores 3, and 0 stores 1.0E-4.
     */
    EllipseParams(float cxPx, float cyPx, float rxPx, float ryPx, float scalePx) {
        this.cxPx    = cxPx;
        this.cyPx    = cyPx;
        this.rxPx    = Math.max(Math.abs(rxPx),    1.0E-4f);
        this.ryPx    = Math.max(Math.abs(ryPx),    1.0E-4f);
        this.scalePx = Math.max(Math.abs(scalePx), 1.0E-4f);
    }
}
