package app.hud.clickgui;

/**
 * One alignment line shown while an element is dragged: from (x1, y1) to (x2, y2) in HUD units,
 * with its colour and strength.
 */
final class SnapGuide {
    final float x1;
    final float y1;
    final float x2;
    final float y2;
    final int color;
    /**
     * Kept apart from any alpha bits in color.
     */
    final float alpha;

    SnapGuide(float x1, float y1, float x2, float y2, int color, float alpha) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.color = color;
        this.alpha = alpha;
    }
}
