package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for a vertex consumer. */
public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        org.joml.Vector3f v = matrix.transformPosition(x, y, z, new org.joml.Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    class_4588 method_39415(int argb);

    class_4588 method_22913(float u, float v);

    default class_4588 method_1336(int r, int g, int b, int a) {
        return method_39415((a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | (b & 255));
    }

    default class_4588 method_22915(float r, float g, float b, float a) {
        return method_1336((int) (r * 255.0F), (int) (g * 255.0F), (int) (b * 255.0F), (int) (a * 255.0F));
    }
}
