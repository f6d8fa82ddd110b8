/*
 * A factory that builds a HUD element at a given default position.
 */
package app.client.bootstrap;

import client.ui.hud.element.base.HudElement;

@FunctionalInterface
public interface HudElementFactory {
    HudElement create(float defaultX, float defaultY);
}
