package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.lwjgl.opengl.GL20;

/** Stand-in for a shader program: its uniforms by name and, when built from sources, the real GL program. */
public class class_5944 {
    private final Map<String, class_284> field_29487 = new HashMap<>();
    /** The GL program id, 0 for a program with no GL side. */
    public int glRef;

    public class_5944() {
    }

    /** Compiles and links the two sources; every active uniform is entered by name. */
    public class_5944(String vertexSource, String fragmentSource) {
        int vsh = compile(GL20.GL_VERTEX_SHADER, vertexSource);
        int fsh = compile(GL20.GL_FRAGMENT_SHADER, fragmentSource);
        glRef = GL20.glCreateProgram();
        GL20.glAttachShader(glRef, vsh);
        GL20.glAttachShader(glRef, fsh);
        GL20.glLinkProgram(glRef);
        GL20.glDeleteShader(vsh);
        GL20.glDeleteShader(fsh);
        if (GL20.glGetProgrami(glRef, GL20.GL_LINK_STATUS) == 0) {
            throw new IllegalStateException("link: " + GL20.glGetProgramInfoLog(glRef));
        }
        int count = GL20.glGetProgrami(glRef, GL20.GL_ACTIVE_UNIFORMS);
        try (org.lwjgl.system.MemoryStack stack = org.lwjgl.system.MemoryStack.stackPush()) {
            java.nio.IntBuffer size = stack.mallocInt(1);
            java.nio.IntBuffer type = stack.mallocInt(1);
            for (int i = 0; i < count; i++) {
                String name = GL20.glGetActiveUniform(glRef, i, size, type);
                class_284 uniform = new class_284(name);
                uniform.location = GL20.glGetUniformLocation(glRef, name);
                uniform.glType = type.get(0);
                field_29487.put(name, uniform);
            }
        }
    }

    private static int compile(int type, String source) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);
        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            throw new IllegalStateException("compile: " + GL20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public class_284 method_34582(String name) {
        return field_29487.get(name);
    }

    /** Uses the program and uploads its uniforms. */
    public void bind() {
        if (glRef <= 0) return;
        GL20.glUseProgram(glRef);
        for (class_284 uniform : field_29487.values()) uniform.upload();
    }
}
