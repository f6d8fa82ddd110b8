/*
 * Compiles and links one OpenGL shader program from two classpath shader sources and keeps its id
 * in static state, so later calls reuse it. getMsdfProgram builds it lazily and normally tries
 * only once until reset, skipping setup when a particular mod is loaded or when called off the
 * render thread. isMsdfReady, useMsdf and the uniform setters all read that shared state, and the
 * setters affect only the program made current by useMsdf. Uniform locations are cached per name
 * until the program is rebuilt or reset. Log messages, shader labels, attribute and uniform names
 * and the mod id come from private getters that link a bootstrap call site once and keep it in a
 * shared cell array.
 */
package app.linkage.shader;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import net.fabricmc.loader.api.FabricLoader;

import org.lwjgl.opengl.GL20;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShaderUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger("QuasaZa/ShaderUtil");
    /**
     * Zero means no linked program; a positive value is the id returned by glCreateProgram after a
     * successful link.
     */
    private static int msdfProgram = 0;
    /**
     * Blocks repeated setup after any attempt, successful or not; only reset and the GL error
     * probe below clear it.
     */
    private static boolean attempted = false;
    /**
     * Set during setup from detectSodium; while true, isMsdfReady returns false at once without
     * calling getMsdfProgram again.
     */
    private static boolean sodiumDetected = false;

    /**
     * Locations belong to one program, so this map is cleared whenever a new program is stored or
     * reset runs; a missing uniform's -1 is cached like any other value.
     */
    private static final Map<String, Integer> msdfUniforms = new HashMap<>();

    /**
     * Asks the Fabric loader whether the mod named by sodiumModId is loaded; an Exception thrown
     * during the check is treated as not loaded.
     */
    private static boolean detectSodium() {
        try {
            return FabricLoader.getInstance().isModLoaded(sodiumModId());
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns the cached program id, or builds it: reads both sources, compiles each stage, binds
     * attribute slots, links, and stores the id; every failure path returns 0 and logs.
     */
    public static int getMsdfProgram() {
        if (msdfProgram > 0) return msdfProgram;
        // A previous attempt that failed returns 0 here without retrying, so callers polling every
        // frame do not recompile or relog.
        if (attempted) return 0;
        // Set before any work so every return below, except the GL probe failure, leaves the
        // attempt marked as done.
        attempted = true;

        sodiumDetected = detectSodium();
        // When the mod is present setup stops before any GL call, and the flag keeps isMsdfReady
        // false until reset.
        if (sodiumDetected) {
            LOGGER.info(sodiumSkipMessage());
            return 0;
        }

        // GL calls must run on the render thread; because attempted is already true, an off-thread
        // call here blocks later attempts until reset.
        if (!RenderSystem.isOnRenderThread()) {
            LOGGER.debug(offThreadMessage());
            return 0;
        }

        try {
            // Probes that GL calls work at all, which also clears any pending error flag; if it
            // throws, attempted is cleared so a later call can retry.
            GL20.glGetError();
        } catch (Exception e) {
            LOGGER.debug(glCheckFailedMessage());
            attempted = false;
            return 0;
        }

        // Saved so the finally block can put the caller's program back, since linking and failures
        // must not change the bound program.
        int prevProgram = GL20.glGetInteger(GL20.GL_CURRENT_PROGRAM);

        try {
            // Both sources are read before any GL object is created, so a missing file leaves
            // nothing to delete.
            String vsh = readResource("/assets/enough/shaders/core/enough_msdf.vsh");
            String fsh = readResource("/assets/enough/shaders/core/enough_msdf.fsh");
            if (vsh == null) {
                LOGGER.warn(missingVertexMessage());
                return 0;
            }
            if (fsh == null) {
                LOGGER.warn(missingFragmentMessage());
                return 0;
            }

            // compileShader already deletes a failed shader and returns 0, so nothing else needs
            // cleanup here.
            int vshId = compileShader(GL20.GL_VERTEX_SHADER, vsh, vertexLabel());
            if (vshId == 0) return 0;

            int fshId = compileShader(GL20.GL_FRAGMENT_SHADER, fsh, fragmentLabel());
            if (fshId == 0) {
                // The vertex shader compiled but is no longer needed once the fragment stage
                // fails.
                GL20.glDeleteShader(vshId);
                return 0;
            }

            int program = GL20.glCreateProgram();
            // Attribute slots 0 and 1 must be bound before glLinkProgram, because bindings take
            // effect only at link time.
            GL20.glBindAttribLocation(program, 0, firstAttributeName());
            GL20.glBindAttribLocation(program, 1, secondAttributeName());
            GL20.glAttachShader(program, vshId);
            GL20.glAttachShader(program, fshId);
            GL20.glLinkProgram(program);

            if (GL20.glGetProgrami(program, GL20.GL_LINK_STATUS) == 0) {
                // The info log is read up to 32768 characters before the program is deleted, since
                // it is gone afterwards.
                String log = GL20.glGetProgramInfoLog(program, 32768);
                LOGGER.error(linkErrorMessage(), log);
                GL20.glDeleteProgram(program);
                GL20.glDeleteShader(vshId);
                GL20.glDeleteShader(fshId);
                return 0;
            }

            // After a successful link the shader objects are no longer needed; deleting them only
            // flags them, and GL frees them with the program.
            GL20.glDeleteShader(vshId);
            GL20.glDeleteShader(fshId);
            msdfProgram = program;
            // Drops locations looked up for an earlier program, since they may not match the new
            // one.
            msdfUniforms.clear();
            LOGGER.info(programReadyMessage(), program);
            return program;
        } catch (Exception e) {
            // Any exception during setup is logged with its message and stack trace; attempted
            // stays true, so no retry happens until reset.
            LOGGER.error(setupErrorMessage(), e.getMessage(), e);
            return 0;
        } finally {
            // Always restore the previous GL program, even on exception or branch return.
            GL20.glUseProgram(prevProgram);
        }
    }

    /**
     * May trigger the full lazy setup on first call, so it needs the render thread and a current
     * GL context like getMsdfProgram.
     */
    public static boolean isMsdfReady() {
        if (sodiumDetected) return false;

        return msdfProgram > 0 || getMsdfProgram() > 0;
    }

    /**
     * Does nothing before a program exists; must be called before the setters, because glUniform
     * calls apply to whatever program is current.
     */
    public static void useMsdf() {
        if (msdfProgram > 0) {
            GL20.glUseProgram(msdfProgram);
        }
    }

    /**
     * Binds program 0, leaving no program current rather than restoring any earlier one.
     */
    public static void stopProgram() {
        GL20.glUseProgram(0);
    }

    public static void setMsdfColor(float r, float g, float b, float a) {
        // A negative location means either no program yet or no such active uniform in the linked
        // program, and the upload is skipped.
        int loc = uniformLocation(colorUniformName());
        if (loc >= 0) GL20.glUniform4f(loc, r, g, b, a);
    }

    /**
     * Uploads a single float to the pixel range uniform, skipped when its location is negative.
     */
    public static void setMsdfPxRange(float range) {
        int loc = uniformLocation(pxRangeUniformName());
        if (loc >= 0) GL20.glUniform1f(loc, range);
    }

    /**
     * The value is a texture unit index, such as 0 for GL_TEXTURE0, not a texture id.
     */
    public static void setMsdfSampler(int textureUnit) {
        int loc = uniformLocation(samplerUniformName());
        if (loc >= 0) GL20.glUniform1i(loc, textureUnit);
    }

    /**
     * Expects 16 floats in column-major order, since transpose is false.
     */
    public static void setMsdfModelViewMat(float[] matrix) {
        int loc = uniformLocation(modelViewUniformName());
        if (loc >= 0) GL20.glUniformMatrix4fv(loc, false, matrix);
    }

    /**
     * Same layout as the model-view setter: 16 column-major floats, no transpose.
     */
    public static void setMsdfProjMat(float[] matrix) {
        int loc = uniformLocation(projUniformName());
        if (loc >= 0) GL20.glUniformMatrix4fv(loc, false, matrix);
    }

    /**
     * Returns -1 before a program exists so callers skip the upload; otherwise the first lookup
     * per name queries GL and later ones hit the map.
     */
    private static int uniformLocation(String name) {
        if (msdfProgram <= 0) return -1;
        return msdfUniforms.computeIfAbsent(name, n -> GL20.glGetUniformLocation(msdfProgram, n));
    }

    /**
     * Creates, sources and compiles one shader stage; on failure logs the label with the info log,
     * deletes the shader and returns 0, else returns the shader id.
     */
    private static int compileShader(int type, String source, String label) {
        int shader = GL20.glCreateShader(type);
        GL20.glShaderSource(shader, source);
        GL20.glCompileShader(shader);

        if (GL20.glGetShaderi(shader, GL20.GL_COMPILE_STATUS) == 0) {
            String log = GL20.glGetShaderInfoLog(shader, 32768);
            LOGGER.error(compileErrorMessage(), label, log);
            GL20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /**
     * Loads a text resource as UTF-8, or returns null if it is missing or reading throws.
     */
    private static String readResource(String path) {
        try {
            InputStream in = ShaderUtil.class.getResourceAsStream(path);
            if (in == null) {
                // ClassLoader paths take no leading slash, so "/assets/a.vsh" is retried as
                // "assets/a.vsh" on the thread's context loader.
                String altPath = path.startsWith("/") ? path.substring(1) : path;
                in = Thread.currentThread().getContextClassLoader().getResourceAsStream(altPath);
            }
            if (in == null) return null;
            byte[] bytes = in.readAllBytes();
            in.close();
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Deletes the program, which needs the GL context current, and clears the cache and both
     * flags, so the next getMsdfProgram repeats every step including mod detection.
     */
    public static void reset() {
        if (msdfProgram > 0) {
            GL20.glDeleteProgram(msdfProgram);
            msdfProgram = 0;
        }
        msdfUniforms.clear();
        attempted = false;
        sodiumDetected = false;
    }

    // Each string below is resolved once through the bootstrap call site and cached in its cell.
    private static String sodiumModId() {
        // Cell 0 holds this getter's linked call site; null means it has not been linked yet.
        CallSiteCache linked = CallSiteCache.cells.get(0);
        if (linked == null) {
            try {
                // Calls the bootstrap handle with a lookup, a name, the no-argument String type,
                // two strings and two ints; keep stores the first result to reach the cell and
                // returns whatever the cell holds.
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IiilIlllliilIiliiliilililIiilliIliiIiiIlilIIlllIiIllIlIlIIiliIililIIl", CallSiteCache.stringGetterType(), "Ch2pj68c53FwqUP47m6YQgF5G1Usd8iiHAl+yMWireFQoA==", "sOmDMNyMxX2Jkz4zEs9pC0sK3MMt0d5cLv+h+PFbXfg=", 2065, 3), null);
            } catch (LinkageError e) {
                // A link failure is cached so every later call rethrows the same error instead of
                // linking again.
                linked = CallSiteCache.keep(0, null, e);
            }
        }
        try {
            // invokeExact needs the call type to match exactly; the cast makes it ()String, which
            // site has already checked against the target's type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows the throwable unchanged, without wrapping, even when it is a checked
            // exception.
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Resolves the static bootstrap method in BootstrapHost with the seven-parameter type from
     * bootstrapType and caches it in cell 1.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", CallSiteCache.bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are converted by failure into the matching LinkageError
                // before being cached.
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(1, null, e);
            }
        }
        // A cached error is rethrown here; the string getters call this inside their try, so they
        // catch it as a LinkageError and cache it in their own cell too.
        return (MethodHandle) linked.get();
    }

    /**
     * Same link-once pattern using cell 2; its result is logged at info level when the mod is
     * detected.
     */
    private static String sodiumSkipMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "iIlllIIiiiIilillIIiliIiiIiiIIlIiilIIllIiIililIiliIlilIlliilIiiIilIIiiiIlllilIllIIlllliilliiii", CallSiteCache.stringGetterType(), "Q0li7xhsLx4pYryXcjY4Gyqc8Vjyb/NdmERCivf496ypXT8/Eij9PRfv4cKwq8fYLVmbe/PEQtYI3PFjqVYhtft2pjE=", "4/CArMvR7EqXtJ3yHyAmp//YUn5hM8j47YmH+X6lFHs=", 2066, 5), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(2, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 3; its result is logged at debug level when the GL probe throws.
     */
    private static String glCheckFailedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IIIiliIIIlliiiIIIiilIllIliiIIIIIIIliIlIillllliIIiIiIIililiiiilIIilIIlIIiIiiIIiiiIii", CallSiteCache.stringGetterType(), "2SaV62WZmQkyJsYxweaLHXjnLqq/Z5F8HqKfYoE4bNl/fcbfb2IlbRhsLy3pa9VP", "sO8doehGEIJl9neKoqyu3KfY4Uv/buehNbUIEqt+opc=", 2068, 1), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(3, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 4; logged as a warning when the vertex source cannot be read.
     */
    private static String missingVertexMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IIlilIllIlliIllliiilIlIiiIilIIllliIlliIIIIiIIIIiiIIliliiIlIIlIiilIlilliIiliIiill", CallSiteCache.stringGetterType(), "RZPkQ5SZ/qIdN70dJEgdG/oJvwF1+ZEdBNrS/L3UoKrTTQpaorJ9HOh1Ueit9f9cpWDkaRlFPqI=", "D+SHyzF40kkk63l6lg0+lE0YOZUgEOjr0TnDVSO2Jo4=", 2069, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(4, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 5; logged as a warning when the fragment source cannot be read.
     */
    private static String missingFragmentMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "iiiIIlIiiiiiliIlIIlIlliIiIIlIiiiilllliiIiIliliiilIlIIiiIlIIiilIliiillIlllIiIlIIililliIIiilIiIii", CallSiteCache.stringGetterType(), "hCYUfAvQ+LrGO+6U2cVi0Iq+yRsewxJGTYCDbtLsddrNnqzzn71py9DBF1kZ6/2El6c+tJ9Ly8UIYA==", "vkIuwKokK+onOG5ZByiiJfuKG+M0KJK6+FnkKBdIvOE=", 2070, 7), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(5, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 6; passed to compileShader as the label for the vertex stage.
     */
    private static String vertexLabel() {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IllIliilIiiiIiiilIIiiiIiIiIilIIilIliIIlIiIIiIIIiiiiiIIlIiiiiIllillillIIl", CallSiteCache.stringGetterType(), "C/FvJS9PK625vrhV3Ef7+GGQ99pYyTPoTWW/Zmrpn5If7xtlYj86tUrd5Q==", "jv3e/pnCIUb2A9a4vOKWMNiLShlnU30dqQl1nhWtDtY=", 2071, 7), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(6, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 7; the label for the fragment stage in compile error logs.
     */
    private static String fragmentLabel() {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "liIllIiiIiiliiliiliIlliiIlIIIlIlIlllIiIIliiIlillIiiiIlIIIlIIIlliIIIIilliiilIiIIllIlllIlI", CallSiteCache.stringGetterType(), "DRlgUvIE1MjxVhhoB83jzBGJPNQKMraKkMNEn/sEQg2GjRwRR7HyCCkDcA==", "gNo4Voc255CaPgx/xT3IvLhQSn6EWcD6rTbHrEwyUVs=", 2072, 1), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(7, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 8; the attribute name bound to location 0 before linking.
     */
    private static String firstAttributeName() {
        CallSiteCache linked = CallSiteCache.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "iililIliIliIlIIlliIliiiiIIlIiIlIiliIlIiiiililllIiiilliiiIiliiIIllIi", CallSiteCache.stringGetterType(), "h0nrLfbUcUq2melhwv+nEHZ70+eioZGELLKU4lIB9WFFG2+l", "EhYtcrbgfJucu0j3Qxm0JlnEUEBqyZGbdQteOfDEU3k=", 2073, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(8, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 9; the attribute name bound to location 1 before linking.
     */
    private static String secondAttributeName() {
        CallSiteCache linked = CallSiteCache.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "iiIIiiIlIiIIlIlIIiIiliIIIilIlIlIIIiIilIlliiIIIIlIIIlIllliIlIiilIliIIil", CallSiteCache.stringGetterType(), "BSEvxboIdbkVUPUFFngUh+ClYMOb3z7k7Y2KSnP5Hg==", "WLbegi59zF9kyviPSXrB8O4pZQfa/En+UWWsxozIUQY=", 2074, 1), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(9, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 10; used as the log format for link failures, with the program info log as its
     * argument.
     */
    private static String linkErrorMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "lIiIIIIlIllliIilIlIlIiiillIiiiIliIiIllllIilillllIllIlIiIliIIIlIilliiiiiIIIIlIIIlliii", CallSiteCache.stringGetterType(), "ilcb5bYzu3O6Wnc9/d42yzrt7/qoxXoUChkYjTvor6JbT5LNrN4i67RITbUSQpc=", "2bYVkivKst8cSvcNGBN9Sg0LEoQv5rlRkMnc/+Z6kG4=", 2075, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(10, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 11; used as the info log format that receives the new program id.
     */
    private static String programReadyMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IlIIlIIliliIlIIilIiIlIliIillIIiiiiiIlIIiiIllIIIi", CallSiteCache.stringGetterType(), "XLEwndn49kAgYCdLUlRY545U+/aqubHtFl8UYk68CQk+L9oRu0XZcBxUtsAidhbg8KmMgKkPdjjJCWg=", "YK1XByALud63zTfhjAzWaPKIh00mq9FkjQQrcKdIKe8=", 2076, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(11, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 12; used as the error log format with the exception message, followed by the exception
     * itself.
     */
    private static String setupErrorMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ilIiilIllillIiiiiiliiIIillliIlIIIIIlllIiiIllIiiIII", CallSiteCache.stringGetterType(), "4Lqy6t0t73g73UeHiwnPuexKEnmf6paGM9BoMUzJOBZ70sz+7qFWczdRwLN2x3Be4L9BSsc4v7vbbQ==", "xFk4WglrZsMJ4alm8zrRyVOn6byqXbz9OLhTWk0PZPM=", 2077, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(12, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 13; logged at debug level when setup is called off the render thread.
     */
    private static String offThreadMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IiiIllllilIIiIIilIIllIIllIiilIIllliliiliiIIIlIiIiiiilIiillIiiIliiiliiIiIlIiIIIi", CallSiteCache.stringGetterType(), "xYMgQg6pzlAuQPtdAJJez0lu4qsVKmHMCaLJsqtLSJZ3Wv6QNIcqaKvxaawzTAzgiBJ6LDzRTIrr6eX742pBzUNG01V5bQdSZUtt", "KqTZ7Gm3Vd08+rBDVAadMNzcrH77RjvqQXAlufUnNxg=", 2067, 2), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(13, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 14; the uniform name looked up by setMsdfColor.
     */
    private static String colorUniformName() {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IiIIiilliillllllIliiIIlIiIiiiilIIlIlIilillilIilllllllIIIIlIiiIiliIIIlIliiilliIiiilIiIIlIlllIIIi", CallSiteCache.stringGetterType(), "6jHfNDIGJBiLhnzZxvd8tQySwnL+N+cicD8DxHiERAJtYQ==", "Xo7hevcPDByz6HDg7w3BqQKCq2BATDO0OcqqtoErazw=", 2078, 4), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(14, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 15; the uniform name looked up by setMsdfPxRange.
     */
    private static String pxRangeUniformName() {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "IIIIilIlliIlIiiliIIilIiiililIlIIIililIIIlllIllliilllIliIiIillIililliliiiiliIi", CallSiteCache.stringGetterType(), "a6Y1sQ6ombQSMaitOHpXg1IsyOKUZDBa2axRUVNlgtIMXBxd", "Nd2Pb1ZlTeoWVtASrYkK7/rAZjEIABBHGU6AzHKt3ZQ=", 2079, 7), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(15, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 16; the uniform name looked up by setMsdfSampler.
     */
    private static String samplerUniformName() {
        CallSiteCache linked = CallSiteCache.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "liIilIliIillIIillililIliIIllIlllllililIiiIlliIIillIlIiIIiIlillllIliIiiilliIiiiillillliIllIiiIliI", CallSiteCache.stringGetterType(), "A2P6JUgowrqxWL66c+SF01GvHCtW3RbEFW8UJBKD3XYigrI4", "IrnVMB7QGMeEJt+7J6BCT7cufJaF9d9qFQlKJ61OcQ0=", 2080, 4), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(16, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 17; the uniform name looked up by setMsdfModelViewMat.
     */
    private static String modelViewUniformName() {
        CallSiteCache linked = CallSiteCache.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ilIIlllIiiilIIliiliiIiilIlIlilIlIiIiiiIIllIiIIliIlilllIlilliillllliliiiIIllllIlIllIiiIliilllIiIi", CallSiteCache.stringGetterType(), "/lnM/WryqaHpCtC56zw/Z76QFjUbEqaJKSb1jkfqdSBgoEvBpLhHag==", "pcGt5BlvpMKgEdEQ5kCOfSkCzbBvqLnA6TttzS7COxY=", 2081, 3), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(17, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 18; the uniform name looked up by setMsdfProjMat.
     */
    private static String projUniformName() {
        CallSiteCache linked = CallSiteCache.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "lIliiiIIiIIIiillIIIllIIiiiiiiIlilIliiIIlIlliiIIIiiIIiilliIiililiilliIlIIllli", CallSiteCache.stringGetterType(), "FfKcN/pIGMi017G+0qt8LKAp4/0qBqJwc8/koUb9TKZE8zs=", "2Qw7lOuXAW1XUurVjmVUVQkkavVBdvZxNuuIS03H2Ww=", 2082, 1), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(18, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    /**
     * Cell 19; used as the compile error format, taking the stage label and the shader info log.
     */
    private static String compileErrorMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "ilIiiillIlliIIlIiiiliIlllIIllIiIIlIIillIIIiIiIiiIllIliI", CallSiteCache.stringGetterType(), "knAZk+U76w+NSEuv60t1BPw5/hYfVlxnXXMBbOn//LZ6Fcy+2mupgM2QzBIeByl+a7k=", "4m9diHmFAeobn7kT7VXRd+u3Zfb+C2d3rj+CDpS47Y8=", 2083, 6), null);
            } catch (LinkageError e) {
                linked = CallSiteCache.keep(19, null, e);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCache.pass(t);
        }
    }

    // Holds a resolved call site or handle per cell, or the linkage error it failed with.
    private static final class CallSiteCache {
        /**
         * Twenty slots, indexes 0 to 19, each used by exactly one getter or by bootstrapHandle; a
         * slot never changes once set.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(20);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; }

        /**
         * compareAndSet lets only the first entry into an empty slot win; a thread that loses the
         * race returns the winner's entry, so all callers share one result.
         */
        static CallSiteCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Returns the stored value, or throws the stored linkage error each time it is read.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }

        /**
         * Runs the bootstrap with the given arguments and returns its CallSite, checking both that
         * the result is one and that its target type equals the requested type.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object temp = bootstrap.invokeWithArguments(args);
                if (!(temp instanceof CallSite)) throw new ClassCastException();
                // args[2] is the MethodType the getter passed, so for the string getters the
                // target must be exactly ()String.
                if (!((CallSite) temp).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return temp;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                // Any other throwable is wrapped in BootstrapMethodError, itself a LinkageError,
                // so it is cached the same way.
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Runs a bootstrap that must take at least two parameters with a Lookup first, and casts
         * its result to the class in args[2] through an identity handle.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps a reflective exception to the matching linkage error; a cause that is already a
         * LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            // Starts from IncompatibleClassChangeError and is replaced by a narrower type when the
            // exception kind matches, e.g. NoSuchMethodException becomes NoSuchMethodError.
            LinkageError out = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) out = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) out = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) out = new NoSuchFieldError(e.getMessage());
            // The new error was built without a cause, so initCause can be called once; it takes
            // the original's cause, or the exception itself if there is none.
            out.initCause(e.getCause() == null ? e : e.getCause());
            return out;
        }

        /**
         * The unchecked generic cast is erased, so any throwable, checked or not, is thrown as is;
         * the RuntimeException return type only lets callers write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable value) throws T { throw (T) value; }

        /**
         * Shape of the bootstrap method: a Lookup, a name, a MethodType, two strings and two ints,
         * returning a CallSite.
         */
        static MethodType bootstrapType() {
            Class<?>[] parameters = new Class<?>[] {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        /**
         * The type of a call site that takes no arguments and returns a String, checked by site
         * and matched by invokeExact.
         */
        static MethodType stringGetterType() {
            Class<?>[] parameters = new Class<?>[0];
            return MethodType.methodType(String.class, parameters);
        }

    }
}
