package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Block: a block type named by id; one instance per id. */
public class class_2248 {
    private static final Map<String, class_2248> BY_ID = new ConcurrentHashMap<>();
    private final String id;

    public class_2248(String id) {
        this.id = id;
        BY_ID.putIfAbsent(id, this);
    }

    /** The block registered under id, made on first use (the constructor registers it). */
    public static class_2248 byId(String id) {
        if (!BY_ID.containsKey(id)) new class_2248(id);
        return BY_ID.get(id);
    }

    public class_2680 method_9564() { return new class_2680(id); }

    @Override
    public String toString() { return id; }
}
