package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for a shader program: its uniforms by name. */
public class class_5944 {
    private final Map<String, class_284> field_29487 = new HashMap<>();

    public class_284 method_34582(String name) {
        return field_29487.get(name);
    }
}
