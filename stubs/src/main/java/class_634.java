package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client network handler: records commands sent and packets handled. */
public class class_634 {
    public final List<String> sentCommands = new ArrayList<>();
    public final List<String> handledPackets = new ArrayList<>();

    public void method_45730(String command) {
        sentCommands.add(command);
    }

    public void method_11148(class_2663 packet) {
        handledPackets.add("entity_status " + packet.entityId() + " " + packet.method_11470());
    }
}
