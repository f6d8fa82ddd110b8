package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the chat HUD: the shown messages and the sent-message history. */
public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();
    public final List<String> history = new ArrayList<>();

    /** addMessage: the line is kept and printed so a run shows it. */
    public void method_1812(class_2561 message) {
        messages.add(message);
        System.out.println("[chat] " + message.getString());
    }

    /** addToMessageHistory. */
    public void method_1803(String message) {
        history.add(message);
    }
}
