package net.minecraft;

/** Stand-in for ChatHudLine: the visible-line record the chat HUD draws. */
public class class_303 {
    /** Visible: one wrapped chat line with the HUD tick it was added at. */
    public record class_7590(int comp_895, class_5481 comp_896, class_7591 comp_897, boolean comp_898) {
    }
}
