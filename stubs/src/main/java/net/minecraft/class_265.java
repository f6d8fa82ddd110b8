package net.minecraft;

import java.util.List;

/** Stand-in for VoxelShape: a list of boxes in block-local coordinates. */
public class class_265 {
    private final List<class_238> boxes;

    public class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /** getBoundingBox: the box around every box of the shape. */
    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        class_238 r = boxes.get(0);
        for (class_238 b : boxes) r = new class_238(Math.min(r.field_1323, b.field_1323), Math.min(r.field_1322, b.field_1322), Math.min(r.field_1321, b.field_1321),
            Math.max(r.field_1320, b.field_1320), Math.max(r.field_1325, b.field_1325), Math.max(r.field_1324, b.field_1324));
        return r;
    }

    public boolean method_1110() { return boxes.isEmpty(); }

    public void method_1089(class_259.class_260 consumer) {
        for (class_238 b : boxes) consumer.consume(b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324);
    }

    /** forEachEdge: the twelve edges of each box. */
    public void method_1104(class_259.class_260 consumer) {
        // Edges are given box by box, twelve each, so an edge two boxes share comes twice, unlike
        // the real shape, which walks its merged outline.
        for (class_238 b : boxes) {
            double[] xs = {b.field_1323, b.field_1320}, ys = {b.field_1322, b.field_1325}, zs = {b.field_1321, b.field_1324};
            for (double y : ys) for (double z : zs) consumer.consume(xs[0], y, z, xs[1], y, z);
            for (double x : xs) for (double z : zs) consumer.consume(x, ys[0], z, x, ys[1], z);
            for (double x : xs) for (double y : ys) consumer.consume(x, y, zs[0], x, y, zs[1]);
        }
    }
}
