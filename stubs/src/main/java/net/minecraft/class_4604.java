package net.minecraft;

/** Stand-in for the view frustum: everything counts as visible. */
public class class_4604 {
    /**
     * Always true here, unlike Minecraft, which tests the box against the view.
     */
    public boolean method_23093(class_238 box) {
        return true;
    }
}
