/*
 * Unit tests of the setting types: slider clamping, snapping and parsing, key binds with -1 as
 * unbound, modes held to their options, text cut to a maximum length, and visibility tied to
 * another setting.
 */
package config.setting;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SettingsTest {

    @Test
    void sliderClampsAndSnapsAndReadsStrings() {
        SliderOption slider = new SliderOption("s", "S", 1.0, 0.0, 10.0, 0.25);
        // With step 0.25 from 0, 0.6 snaps to 0.5, the nearest step; 42 then clamps to the maximum
        // 10.
        slider.set(0.6);
        assertEquals(0.5, slider.get());
        slider.set(42.0);
        assertEquals(10.0, slider.get());
        slider.deserialize("2.25");
        assertEquals(2.25, slider.get());
        // A string that is not a number leaves the value as it was instead of throwing.
        slider.deserialize("not a number");
        assertEquals(2.25, slider.get());
    }

    @Test
    void keyBindUnboundNeverMatches() {
        KeyBindSetting bind = new KeyBindSetting("k", "K");
        assertFalse(bind.isBound());
        assertFalse(bind.isKey(-1));
        // 65.9 is cut to key 65, not rounded up to 66.
        bind.deserialize(65.9);
        assertTrue(bind.isKey(65));
        assertEquals("A", bind.getKeyName());
        bind.unbind();
        assertEquals("NONE", bind.getKeyName());
    }

    @Test
    void modeAndTextKeepTheirRules() {
        ModeSetting mode = new ModeSetting("m", "M", "", "a", "a", "b");
        // c is not among the options, so the mode stays at a.
        mode.set("c");
        assertTrue(mode.is("a"));
        mode.set("b");
        assertTrue(mode.is("b"));

        TextSetting text = new TextSetting("t", "T", "", "x", 3, "");
        // The newline is dropped and the text cut to 3 characters, so ab plus c gives abc.
        text.set("ab\ncdef");
        assertEquals("abc", text.get());

        BooleanSetting flag = new BooleanSetting("b", "B", false);
        ColorSetting color = new ColorSetting("c", "C", 0xFF00FF00);
        color.visibleWhen(flag::get);
        assertFalse(color.isVisible());
        flag.toggle();
        assertTrue(color.isVisible());
    }
}
