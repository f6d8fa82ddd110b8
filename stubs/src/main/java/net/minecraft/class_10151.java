package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the shader loader: programs registered by key. */
public class class_10151 {
    private final Map<class_10156, class_5944> programs = new HashMap<>();

    public class_5944 method_64062(class_10156 key) {
        return programs.get(key);
    }
}
