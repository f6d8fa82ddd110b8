package net.minecraft;

/** Stand-in for the text field widget: its text, cursor at the end, and the grey suggestion after it. */
public class class_342 {
    private final class_327 textRenderer;
    public int field_22760;
    public int field_22761;
    private String text = "";
    private String suggestion;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        this.textRenderer = textRenderer;
        this.field_22760 = x;
        this.field_22761 = y;
    }

    /** getText. */
    public String method_1882() { return text; }

    /** setText. */
    public void method_1852(String value) { text = value; }

    /** write: inserts at the cursor, which stays at the end. */
    public void method_1867(String value) { text += value; }

    /** setSuggestion. */
    public void method_1887(String value) { suggestion = value; }

    /** render: the text and the suggestion after it. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(textRenderer, text, field_22760, field_22761, 0xFFE0E0E0, true);
        if (suggestion != null && !suggestion.isEmpty()) {
            context.method_51433(textRenderer, suggestion, field_22760 + textRenderer.method_1727(text), field_22761, 0xFF808080, true);
        }
    }
}
