package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** Stand-in for the matrix stack (position matrices only). */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().matrix))); }
    public void method_22909() { stack.pop(); }
    public class_4665 method_23760() { return stack.peek(); }
    public boolean method_22911() { return stack.size() == 1; }
    public void method_46416(float x, float y, float z) { stack.peek().matrix.translate(x, y, z); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_22905(float x, float y, float z) { stack.peek().matrix.scale(x, y, z); }
    public void method_22907(Quaternionf rotation) { stack.peek().matrix.rotate(rotation); }

    /** Stand-in for a matrix stack entry. */
    public static final class class_4665 {
        final Matrix4f matrix;
        class_4665(Matrix4f matrix) { this.matrix = matrix; }
        public Matrix4f method_23761() { return matrix; }
        /**
         * Built anew from the position matrix on each call, unlike the game's entries, which keep
         * a normal matrix that rotations and scaling update.
         */
        public Matrix3f method_23762() { return new Matrix3f(matrix); }
    }
}
