package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a registry with a default entry: entries by id, both ways. */
public class class_7922<T> {
    private final T defaultValue;
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public class_7922(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void register(class_2960 id, T value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    public T method_63535(class_2960 id) {
        return byId.getOrDefault(id, defaultValue);
    }

    public java.util.Set<class_2960> method_10235() {
        return byId.keySet();
    }

    /**
     * Null when unregistered; the game's defaulted registry returns its default id instead.
     */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }
}
