package app.linkage;

import client.module.visual.CustomModelFeature;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10142;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

/**
 * Draws the Custom Model in place of the hidden vanilla local player: the triangles of the first
 * mesh primitive of the binary glTF that modelPath() names, scaled by size and turned by the
 * player's yaw plus modelYawOffset() and the yaw offset slider. Meshes are read once per path; calls stay on the render thread.
 */
public final class CustomModelRenderer {
    /**
     * Keyed by path and never cleared. If a load throws, computeIfAbsent stores nothing, so the
     * load is tried again on the next render.
     */
    private static final Map<String, Mesh> MESHES = new HashMap<>();

    private CustomModelRenderer() {
    }

    /** matrices: the player renderer's, at the player's feet. */
    public static void render(class_4587 matrices) {
        CustomModelFeature feature = CustomModelFeature.active();
        class_310 client = class_310.method_1551();
        if (feature == null || client.field_1724 == null) return;
        // Loads on the first render that asks for a path.
        Mesh mesh = MESHES.computeIfAbsent(feature.modelPath(), Mesh::load);
        float size = feature.size.get().floatValue();

        // Push and pop keep the rotation and scale out of the caller's matrix stack.
        matrices.method_22903();
        // A model faces -Z: the slider's default 180 turns it to +Z, where the player looks at yaw 0;
        // yaw grows clockwise seen from above, against a rotation about +Y.
        float turn = client.field_1724.method_36454() + feature.modelYawOffset() + feature.yawOffset.get().floatValue();
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-turn));
        matrices.method_22905(size, size, size);
        Matrix4f matrix = matrices.method_23760().method_23761();
        RenderSystem.setShader(class_10142.field_53876);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27379, class_290.field_1576);
        // Indices are used three at a time as triangles. Each index picks its x, y and z at index
        // * 3 in positions.
        for (int index : mesh.indices()) {
            buffer.method_22918(matrix, mesh.positions()[index * 3], mesh.positions()[index * 3 + 1], mesh.positions()[index * 3 + 2]).method_39415(0xFFFFFFFF);
        }
        class_286.method_43433(buffer.method_60800());
        matrices.method_22909();
    }

    /** Positions (x, y, z each) and the indices of its triangles. */
    record Mesh(float[] positions, int[] indices) {
        private static final int GLB_MAGIC = 0x46546C67;

        static Mesh load(String path) {
            byte[] bytes;
            try (InputStream in = CustomModelRenderer.class.getResourceAsStream(path)) {
                if (in == null) throw new IllegalArgumentException("no model at " + path);
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            ByteBuffer glb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            // The four bytes at offset 0 must hold the binary glTF magic.
            if (glb.getInt(0) != GLB_MAGIC) throw new IllegalArgumentException(path + " is not a binary glTF");
            // Header (12 bytes), then the JSON chunk (length, type, text), then the BIN chunk (length, type, data).
            int jsonLength = glb.getInt(12);
            // The JSON text starts at byte 20: the 12-byte header, then its chunk's 4-byte length
            // and 4-byte type.
            JsonObject gltf = JsonParser.parseString(new String(bytes, 20, jsonLength, StandardCharsets.UTF_8)).getAsJsonObject();
            // BIN data starts after the JSON text plus the BIN chunk's own 8-byte header, at 28 +
            // jsonLength. A jsonLength of 1000 puts it at 1028. bufferView offsets count from
            // here.
            ByteBuffer bin = glb.slice(28 + jsonLength, bytes.length - 28 - jsonLength).order(ByteOrder.LITTLE_ENDIAN);

            // Only the first primitive of the first mesh is read. It must have POSITION and
            // indices.
            JsonObject primitive = gltf.getAsJsonArray("meshes").get(0).getAsJsonObject().getAsJsonArray("primitives").get(0).getAsJsonObject();
            double[] position = accessor(gltf, bin, primitive.getAsJsonObject("attributes").get("POSITION").getAsInt());
            float[] positions = new float[position.length];
            for (int i = 0; i < positions.length; i++) positions[i] = (float) position[i];
            double[] index = accessor(gltf, bin, primitive.get("indices").getAsInt());
            int[] indices = new int[index.length];
            for (int i = 0; i < indices.length; i++) indices[i] = (int) index[i];
            return new Mesh(positions, indices);
        }

        /** An accessor's values: floats or unsigned bytes, shorts and ints; SCALAR or VEC3. */
        private static double[] accessor(JsonObject gltf, ByteBuffer bin, int index) {
            JsonObject accessor = gltf.getAsJsonArray("accessors").get(index).getAsJsonObject();
            JsonObject view = gltf.getAsJsonArray("bufferViews").get(accessor.get("bufferView").getAsInt()).getAsJsonObject();
            // Any accessor type other than VEC3 is read as one component.
            int components = accessor.get("type").getAsString().equals("VEC3") ? 3 : 1;
            int type = accessor.get("componentType").getAsInt();
            // componentType uses the GL enum values: 4 bytes for float and unsigned int, 2 for
            // unsigned short, 1 for anything else.
            int size = type == GL11.GL_FLOAT || type == GL11.GL_UNSIGNED_INT ? 4 : type == GL11.GL_UNSIGNED_SHORT ? 2 : 1;
            // Without byteStride the data is tightly packed. A float VEC3 steps 12 bytes.
            int stride = view.has("byteStride") ? view.get("byteStride").getAsInt() : components * size;
            int start = offset(view) + offset(accessor);
            double[] values = new double[accessor.get("count").getAsInt() * components];
            for (int i = 0; i < values.length; i++) {
                // Element i / components starts stride bytes after the previous one, and its
                // component i % components follows at size bytes. With a float VEC3 and stride 12,
                // i = 4 reads start + 16.
                int at = start + i / components * stride + i % components * size;
                values[i] = switch (type) {
                    case GL11.GL_FLOAT -> bin.getFloat(at);
                    // Masks read the stored value as unsigned. A double holds any unsigned int
                    // exactly.
                    case GL11.GL_UNSIGNED_INT -> bin.getInt(at) & 0xFFFFFFFFL;
                    case GL11.GL_UNSIGNED_SHORT -> bin.getShort(at) & 0xFFFF;
                    default -> bin.get(at) & 0xFF;
                };
            }
            return values;
        }

        private static int offset(JsonObject object) {
            return object.has("byteOffset") ? object.get("byteOffset").getAsInt() : 0;
        }
    }
}
