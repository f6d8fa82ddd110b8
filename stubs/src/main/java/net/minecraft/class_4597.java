package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the vertex consumer provider: one consumer per render layer. */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    static class_4598 method_22991(class_9799 allocator) {
        // The allocator is ignored, whereas the game's provider builds into it.
        return new class_4598();
    }

    /** Stand-in for the immediate provider: draws what each layer collected when flushed. */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> new class_287(class_293.class_5596.field_27382, l.format()));
        }

        public void method_22993() {
            buffers.forEach((layer, builder) -> {
                class_9801 built = builder.method_60794();
                if (built == null) return;
                if (layer.texture() != null) RenderSystem.setShaderTexture(0, layer.texture());
                class_286.method_43433(built);
            });
            buffers.clear();
        }
    }
}
