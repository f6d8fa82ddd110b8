package net.minecraft;

/** Stand-in for a loaded texture: its GL id. */
public class class_1044 {
    protected int glId = -1;

    /**
     * Stays -1 here; the game creates a GL id on first call.
     */
    public int method_4624() {
        return glId;
    }
}
