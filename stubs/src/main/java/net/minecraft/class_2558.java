package net.minecraft;

/** Stand-in for ClickEvent: an action and its value. */
public record class_2558(class_2559 action, String value) {
    public class_2559 method_10845() { return action; }

    public String method_10844() { return value; }

    /** Stand-in for ClickEvent.Action. */
    public enum class_2559 {
        field_11750, field_11745
    }
}
