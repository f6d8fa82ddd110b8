package net.minecraft;

/** Stand-in for the chat screen: an input field; enter sends its line the way the game does. */
public class class_408 extends class_437 {
    protected class_342 field_2382;
    private final String field_18973;

    public class_408(String originalChatText) {
        super(class_2561.method_43470("Chat"));
        this.field_18973 = originalChatText;
    }

    /** init. */
    @Override
    protected void method_25426() {
        field_2382 = new class_342(field_22787.field_1772, 4, field_22790 - 12, field_22789 - 4, 12, class_2561.method_43470("chat"));
        field_2382.method_1852(field_18973);
    }

    /** removed. */
    @Override
    public void method_25432() {
    }

    /** render: input background, input field, then the rest of the screen. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(2, field_22790 - 14, field_22789 - 2, field_22790 - 2, 0x80000000);
        field_2382.method_25394(context, mouseX, mouseY, delta);
    }

    /** keyPressed: enter sends the line and closes, escape closes. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only enter and escape act here; the game also scrolls the history with the arrow keys.
        if (keyCode == 257 || keyCode == 335) {
            method_44056(field_2382.method_1882(), true);
            field_22787.method_1507(null);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) {
        return super.method_25401(mouseX, mouseY, horizontal, vertical);
    }

    /** sendMessage: history, then a command (leading slash) or a chat message to the server. */
    public void method_44056(String chatText, boolean addToHistory) {
        String text = chatText.trim();
        if (text.isEmpty()) return;
        if (addToHistory) field_22787.field_1705.method_1743().method_1803(text);
        class_746 player = field_22787.field_1724;
        if (player == null) {
            System.out.println("chat not sent: not in a world");
        } else if (text.startsWith("/")) {
            player.field_3944.method_45730(text.substring(1));
        } else {
            player.field_3944.method_45729(text);
        }
    }
}
