package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the texture manager: textures registered by id. */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public class_1044 method_4619(class_2960 id) {
        // Unknown ids give null here; the game loads and registers them.
        return textures.get(id);
    }

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
    }
}
