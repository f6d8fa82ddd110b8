package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the shader loader: programs by key, built once while a GL context is current from
 * assets/NS/shaders/PATH.vsh/.fsh on the class path, otherwise from a plain program for the key's
 * vertex format (position, texture and colour, scaled by ColorModulator).
 */
public class class_10151 {
    private static final String VSH = "#version 150\nin vec3 Position;\nin vec2 UV0;\nin vec4 Color;\n"
            + "uniform mat4 ModelViewMat;\nuniform mat4 ProjMat;\nout vec2 texCoord0;\nout vec4 vertexColor;\n"
            + "void main() {\n    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);\n    texCoord0 = UV0;\n    vertexColor = Color;\n}\n";
    private static final String FSH_COLOR = "#version 150\nin vec2 texCoord0;\nin vec4 vertexColor;\nuniform vec4 ColorModulator;\n"
            + "out vec4 fragColor;\nvoid main() {\n    fragColor = vertexColor * ColorModulator;\n}\n";
    private static final String FSH_TEX = "#version 150\nin vec2 texCoord0;\nin vec4 vertexColor;\nuniform sampler2D Sampler0;\n"
            + "uniform vec4 ColorModulator;\nout vec4 fragColor;\nvoid main() {\n    fragColor = texture(Sampler0, texCoord0) * vertexColor * ColorModulator;\n}\n";
    private final Map<class_10156, class_5944> programs = new HashMap<>();

    public class_5944 method_64062(class_10156 key) {
        class_5944 program = programs.get(key);
        if (program != null || !class_276.hasContext()) return program;
        // The id becomes a class-path resource, for example minecraft:core/position_color gives
        // assets/minecraft/shaders/core/position_color; the game's loader reads shader sources
        // through its resource manager instead.
        String base = "assets/" + key.comp_3185().toString().replace(':', '/').replaceFirst("/", "/shaders/");
        String vsh = read(base + ".vsh");
        String fsh = read(base + ".fsh");
        if (vsh == null || fsh == null) {
            vsh = VSH;
            fsh = key.comp_3186() == class_290.field_1576 || key.comp_3186() == class_290.field_1592 ? FSH_COLOR : FSH_TEX;
        }
        program = new class_5944(vsh, fsh);
        programs.put(key, program);
        return program;
    }

    private static String read(String path) {
        try (InputStream in = class_10151.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
