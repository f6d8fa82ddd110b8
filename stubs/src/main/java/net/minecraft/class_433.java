package net.minecraft;

/** Stand-in for the game menu (pause) screen with its disconnect button. */
public class class_433 extends class_437 {
    private final boolean field_19319;

    public class_433(boolean showMenu) {
        super(class_2561.method_43470("Game Menu"));
        this.field_19319 = showMenu;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
    }

    /** The disconnect button's press. */
    public void pressDisconnect() {
        method_47632();
    }

    /** disconnect. */
    private void method_47632() {
        field_22787.method_18099();
    }
}
