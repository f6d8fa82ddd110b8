package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the buffer builder: collects transformed vertices. */
public class class_287 implements class_4588 {
    private final class_293.class_5596 mode;
    private final class_293 format;
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current;

    public class_287(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public class_4588 method_22912(float x, float y, float z) {
        // Unset uv and colour default to 0 and opaque white; the game's builder throws on vertex
        // missing format elements.
        current = new float[] {x, y, z, 0, 0, Float.intBitsToFloat(-1)};
        vertices.add(current);
        return this;
    }

    @Override
    public class_4588 method_39415(int argb) {
        current[5] = Float.intBitsToFloat(argb);
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    public class_9801 method_60800() {
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        return new class_9801(mode, format, List.copyOf(vertices));
    }

    public class_9801 method_60794() {
        return vertices.isEmpty() ? null : method_60800();
    }
}
