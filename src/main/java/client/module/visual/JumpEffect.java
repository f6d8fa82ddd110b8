/*
 * Keeps a list of wave animations, adding one each time onLocalPlayerJump runs while the module is
 * enabled and the client has a player and world, and draws the list from renderInWorld on each
 * world render. The render path saves the GL depth function and depth mask, sets up translucent
 * drawing, lets each live WaveEffect call back into drawOutline for every block it shows, then
 * restores or resets the state. onTick and onDisable drop waves when the client leaves the game or
 * the module turns off, and expired waves are pruned both per tick and during rendering. The
 * setting labels come from static methods that link a call site once through a bootstrap handle
 * and cache the result in Linkage cells.
 */
package client.module.visual;

import config.setting.ColorSetting;
import config.setting.SliderOption;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_10142;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;

import org.lwjgl.opengl.GL11;

@ModuleInfo(name = "Jump Effect",
        id = "jump_effect", description = "Wave over blocks when you jump", category = ModuleCategory.VISUAL)
public class JumpEffect extends Module {
    /**
     * Each fill box is grown by this much on every side in drawOutline, so its faces sit just
     * outside the shape's own surfaces instead of exactly on them, where they would compete in
     * depth with the block's faces.
     */
    private static final float SHAPE_OFFSET = 0.003f;
    /**
     * Width in blocks of the band behind the wave front that WaveEffect.render draws; columns
     * further than this inside the current radius are skipped, and alpha falls linearly to zero
     * across the band.
     */
    static final float BAND_WIDTH = 2.5f;
    /**
     * Caps the outlines drawn by one WaveEffect.render call; the counter is local to each wave, so
     * with several live waves the frame total can exceed this number.
     */
    static final int MAX_RENDERED_PER_FRAME = 6000;
    /**
     * Set by the constructor so the static hooks can reach the module; the most recently
     * constructed instance wins, and while it is null both hooks return early.
     */
    private static JumpEffect INSTANCE;
    /**
     * Default 5, range 5 to 100 in steps of 1; read once in onLocalPlayerJump as the wave's
     * maxRadius, so a change only affects waves started afterwards.
     */
    public final SliderOption radius = add(new SliderOption(
            radiusName(),
            radiusDisplayName(),
            radiusDescription(),
            5.0,
            5.0, 100.0, 1.0));
    /**
     * Milliseconds, default 800, range 300 to 2000 in steps of 10; captured as the wave's duration
     * at jump time, so live waves keep the old value.
     */
    public final SliderOption speed = add(new SliderOption(
            speedName(),
            speedDisplayName(),
            speedDescription(),
            800.0,
            300.0, 2000.0, 10.0,
            "ms"));
    /**
     * Gradient end used at the wave centre; WaveEffect blends toward color2 as a block's distance
     * approaches maxRadius.
     */
    public final ColorSetting color1 = add(new ColorSetting(
            color1Name(),
            color1DisplayName(),
            color1Description(),
            0xe5348a4a ^ 0x1a5042b5));
    public final ColorSetting color2 = add(new ColorSetting(
            color2Name(),
            color2DisplayName(),
            color2Description(),
            0x757d78aa ^ 0x8a821c62));
    /**
     * Live waves in creation order; appended by onLocalPlayerJump, pruned by onTick and
     * renderWaveEffects, and cleared by onDisable and whenever onTick finds the client out of
     * game.
     */
    private final List<WaveEffect> waveEffects = new ArrayList<>();

    public JumpEffect() {
        INSTANCE = this;
    }

    /**
     * Static entry for the world render callback; draws nothing unless an enabled instance exists,
     * the client fields field_1724 and field_1687 are set, and the context supplies both a matrix
     * stack and a camera.
     */
    public static void renderInWorld(net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext context) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }
        if (context.matrixStack() == null || context.camera() == null) {
            return;
        }
        INSTANCE.renderWaveEffects(context);
    }

    /**
     * Each call adds a new wave, so jumps in quick succession give overlapping rings instead of
     * restarting one; the current time, speed and radius are captured now.
     */
    public static void onLocalPlayerJump() {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }
        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        // Centre derived from the player's position through method_24515, method_10074 and
        // method_10062; the wave scans only the horizontal plane at this height, since render
        // offsets it by (x, 0, z).
        class_2338 centerPos = mc.field_1724.method_24515().method_10074().method_10062();
        INSTANCE.waveEffects.add(new WaveEffect(
                INSTANCE,
                centerPos,
                System.currentTimeMillis(),
                INSTANCE.speed.get().longValue(),
                INSTANCE.radius.get().doubleValue()));
    }

    @Override
    protected void onDisable() {
        // Clearing here means re-enabling the module does not resume waves started earlier.
        waveEffects.clear();
    }

    @Override
    public void onTick() {
        // Waves are dropped rather than kept while out of game, because their positions belong to
        // the world they were made in.
        if (!isInGame()) {
            waveEffects.clear();
            return;
        }
        // Expiry depends only on the clock, so waves are removed here even when no frames are
        // rendered.
        waveEffects.removeIf(WaveEffect::isExpired);
    }

    private void renderWaveEffects(net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext context) {
        // Returning before any GL call means no state is saved or changed when nothing is to be
        // drawn.
        if (waveEffects.isEmpty()) {
            return;
        }

        class_243 cameraPos = context.camera().method_19326();
        // Vertices are built relative to the camera position and then transformed by this pose
        // matrix from the top of the matrix stack.
        org.joml.Matrix4f matrix = context.matrixStack().method_23760().method_23761();
        // Only the depth function and depth mask are queried and later restored; blend, cull and
        // depth test are set back to fixed values instead.
        int previousDepthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        boolean previousDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);

        // Translucent setup: default blending, both faces drawn, depth test with LEQUAL so
        // surfaces at equal depth still pass, and depth writes off so overlapping translucent
        // boxes do not hide each other.
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        com.mojang.blaze3d.systems.RenderSystem.disableCull();
        com.mojang.blaze3d.systems.RenderSystem.depthMask(false);
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.depthFunc(GL11.GL_LEQUAL);
        com.mojang.blaze3d.systems.RenderSystem.setShader(class_10142.field_53876);

        // An explicit iterator allows removing a wave that expired since the last tick during the
        // loop, so it is neither drawn nor kept.
        Iterator<WaveEffect> iterator = waveEffects.iterator();
        while (iterator.hasNext()) {
            WaveEffect effect = iterator.next();
            if (effect.isExpired()) {
                iterator.remove();
                continue;
            }
            effect.render(matrix, cameraPos);
        }

        // drawOutline sets the line width to 1.5, so it is put back to 1 here; depth test and
        // culling end enabled and blending disabled whatever their state was before.
        com.mojang.blaze3d.systems.RenderSystem.lineWidth(1.0f);
        com.mojang.blaze3d.systems.RenderSystem.depthFunc(previousDepthFunc);
        com.mojang.blaze3d.systems.RenderSystem.depthMask(previousDepthMask);
        com.mojang.blaze3d.systems.RenderSystem.enableDepthTest();
        com.mojang.blaze3d.systems.RenderSystem.enableCull();
        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Draws one block's shape twice: first as translucent filled boxes in fillColor, then as edge
     * lines in lineColor, each pass built in its own buffer and submitted before the next starts.
     */
    final void drawOutline(
            org.joml.Matrix4f matrix,
            class_243 cameraPos,
            class_2338 blockPos,
            class_265 shape,
            int fillColor,
            int lineColor) {
        float[] fill = unpackColor(fillColor);
        float[] line = unpackColor(lineColor);
        // The block corner relative to the camera is computed in double and only cast to float
        // after adding the shape coordinates, which keeps precision at large world coordinates.
        double dx = blockPos.method_10263() - cameraPos.field_1352;
        double dy = blockPos.method_10264() - cameraPos.field_1351;
        double dz = blockPos.method_10260() - cameraPos.field_1350;

        // The shared builder from class_289.method_1348 is begun in mode field_27382 with format
        // field_1576; drawBox feeds it four vertices per face.
        class_287 triangles = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        // method_1089 hands over each box of the shape in block-local coordinates; each is shifted
        // by dx, dy, dz and grown by SHAPE_OFFSET, so a full cube 0..1 becomes -0.003..1.003
        // around its corner.
        shape.method_1089((minX, minY, minZ, maxX, maxY, maxZ) -> drawBox(
                triangles,
                matrix,
                (float) (dx + minX) - SHAPE_OFFSET,
                (float) (dy + minY) - SHAPE_OFFSET,
                (float) (dz + minZ) - SHAPE_OFFSET,
                (float) (dx + maxX) + SHAPE_OFFSET,
                (float) (dy + maxY) + SHAPE_OFFSET,
                (float) (dz + maxZ) + SHAPE_OFFSET,
                fill));
        // The fill is submitted here, before the line pass begins a second buffer from the same
        // class_289 instance.
        class_286.method_43433(triangles.method_60800());

        com.mojang.blaze3d.systems.RenderSystem.lineWidth(1.5f);
        class_287 lines = class_289.method_1348()
                .method_60827(class_293.class_5596.field_29344, class_290.field_1576);
        // Edges from method_1104 are shifted but not grown by SHAPE_OFFSET, so the lines lie on
        // the shape itself, 0.003 inside the fill boxes.
        shape.method_1104((minX, minY, minZ, maxX, maxY, maxZ) -> drawEdge(
                lines,
                matrix,
                dx,
                dy,
                dz,
                minX,
                minY,
                minZ,
                maxX,
                maxY,
                maxZ,
                line));
        class_286.method_43433(lines.method_60800());
    }

    /**
     * Emits six quads, one per face of the box: top at maxY, bottom at minY, then the minZ, maxZ,
     * minX and maxX faces. With culling disabled during rendering, each face shows from both sides
     * regardless of vertex order.
     */
    private void drawBox(
            class_287 buffer,
            org.joml.Matrix4f matrix,
            float minX,
            float minY,
            float minZ,
            float maxX,
            float maxY,
            float maxZ,
            float[] color) {
        drawQuad(buffer, matrix, minX, maxY, minZ, minX, maxY, maxZ, maxX, maxY, maxZ, maxX, maxY, minZ, color);
        drawQuad(buffer, matrix, minX, minY, minZ, maxX, minY, minZ, maxX, minY, maxZ, minX, minY, maxZ, color);
        drawQuad(buffer, matrix, minX, minY, minZ, minX, maxY, minZ, maxX, maxY, minZ, maxX, minY, minZ, color);
        drawQuad(buffer, matrix, minX, minY, maxZ, maxX, minY, maxZ, maxX, maxY, maxZ, minX, maxY, maxZ, color);
        drawQuad(buffer, matrix, minX, minY, minZ, minX, minY, maxZ, minX, maxY, maxZ, minX, maxY, minZ, color);
        drawQuad(buffer, matrix, maxX, minY, minZ, maxX, maxY, minZ, maxX, maxY, maxZ, maxX, minY, maxZ, color);
    }

    /**
     * Writes the four corners in the given order, each transformed by matrix through method_22918
     * and coloured through method_22915 with RGBA floats; color needs at least four entries, as
     * unpackColor returns.
     */
    private void drawQuad(
            class_287 buffer,
            org.joml.Matrix4f matrix,
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            float x3,
            float y3,
            float z3,
            float x4,
            float y4,
            float z4,
            float[] color) {
        buffer.method_22918(matrix, x1, y1, z1).method_22915(
                color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, x2, y2, z2).method_22915(
                color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, x3, y3, z3).method_22915(
                color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, x4, y4, z4).method_22915(
                color[0], color[1], color[2], color[3]);
    }

    /**
     * Writes the two endpoints of one edge; the origin is added in double before the cast to
     * float, as in drawOutline.
     */
    private void drawEdge(
            class_287 buffer,
            org.joml.Matrix4f matrix,
            double originX,
            double originY,
            double originZ,
            double x1,
            double y1,
            double z1,
            double x2,
            double y2,
            double z2,
            float[] color) {
        buffer.method_22918(matrix, (float) (originX + x1), (float) (originY + y1), (float) (originZ + z1))
                .method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, (float) (originX + x2), (float) (originY + y2), (float) (originZ + z2))
                .method_22915(color[0], color[1], color[2], color[3]);
    }

    /**
     * Turns packed ARGB into RGBA floats in 0..1; masking with 0xFF drops sign extension from the
     * arithmetic shift. Example: 0x80FF0000 gives r 1.0, g 0.0, b 0.0, a 128/255 ≈ 0.502.
     */
    private float[] unpackColor(int argb) {
        float[] rgba = new float[4];
        rgba[0] = ((argb >> 16) & 0xFF) / 255.0f;
        rgba[1] = ((argb >> 8) & 0xFF) / 255.0f;
        rgba[2] = (argb & 0xFF) / 255.0f;
        rgba[3] = ((argb >> 24) & 0xFF) / 255.0f;
        return rgba;
    }

    /**
     * First use links a call site through bootstrapHandle with this method's lookup, a name,
     * stringType, two string arguments and two ints, and caches it in cell 0; later calls reuse
     * the cell. Invoking the site's target with no arguments yields the returned label.
     */
    private static String radiusName() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiilllilIiIIiliiiiliIliIIllIiIlIIiliiiiiliillliiilIillilIllIlIllillIiIiIlI", stringType(),
                        "8Ks/W1pLTiiAkhskol4lcME8mpnkFe5vNdzmpTNrVQZMGw==",
                        "x0zam+ztS8eCHvUWWKavz4/Wd2rY4cJz490PrGLK9M8=", 960, 6), null);
            } catch (LinkageError error) {
                // A linking failure is cached too, so later calls rethrow the same error from get
                // instead of linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs a target typed exactly ()String; Linkage.site rejects any site
            // whose target type differs from stringType before it is cached.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unwrapped, whether checked or not.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 1 caches the static handle on BootstrapHost found by name with bootstrapType, so the
     * lookup runs once for all label methods; reflective failures become the matching LinkageError
     * through failure.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Signature (Lookup, String, MethodType, String, String, int, int) returning CallSite,
     * matching the argument order passed to Linkage.site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The ()String type every label site's target must have.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same lazy link-and-invoke as radiusName, cached in cell 2; its result is the radius slider's
     * second constructor argument.
     */
    private static String radiusDisplayName() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiliIiiIIlliiiIlliiliiIiiliIiIllilililIlllIlIIiIiiIIlilliIII", stringType(),
                        "7ga7Hm6nKo51o9WLsnswSo2c3tP92fJia+1Gle/UTYPflw==",
                        "yT7aNFJOn1WUH4EQkAPd6tYrD0uMfPzWVu/NNBP8/OI=", 961, 0), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 3; supplies the radius slider's third constructor argument.
     */
    private static String radiusDescription() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiIiIIiIlllIiIIIIIiIIiIillllIlllllIilIIlIiIiIIIIiiIlliIliIiIIlliIiIlillliIIlIIiillIIIiIiIiilI",
                        stringType(), "x63PhpKqDERU7jIx6zmeI7tLuxW5h9g6oKCpaMeGiHGseWepQtiT",
                        "ryGoWyQBAiTeuftCbiRxQrG1wWzTjIFykpxMAgVAAqE=", 962, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 4; supplies the speed slider's first constructor argument.
     */
    private static String speedName() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIillIiIliiIIllIiIiiIiIIIlIilIIiIiiIiIllIIIiIlIlIIlIiiiiIllIIIlIilIlliIIlliIIilIIiiliiiiIlIll",
                        stringType(), "6h2XT8l2x3FRhKb1jtCICrxQ8E4V10OjbXEQ+qnIOEWb",
                        "9mOjXW3fzGVLGYb4M6uZZxUwEMajHX7c9qWhmgZBSuk=", 963, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 5; supplies the speed slider's second constructor argument.
     */
    private static String speedDisplayName() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlIliIlllllIIIiIlililIlliilIilillIiIIIIiiiiIiIlllIIIiIllliiIlli", stringType(),
                        "kGkYo0rjUhpJgM8vMjuwGSzuKWkpWUt0UWz4liw2gVaC", "Y1YnG3VmfwON5lD7XdQGyJ3FmuAVgm6zrjpZh1K/j/o=",
                        964, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 6; supplies the speed slider's third constructor argument.
     */
    private static String speedDescription() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIiiIiIIillIilliIilliIIilIillIliliIlllilIIiIiiIlillIi", stringType(),
                        "niZEOFcdm3QEhJjzipzimEv3/aTbh+UX1C3KQo4nfz3BGkJkvrH5UIhv3KKr+lAp7BB4og==",
                        "CKWhnX5b+fsGpKln2/e4bSq9xraNN7uDnaw6F+prbhE=", 965, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 7; supplies color1's first constructor argument.
     */
    private static String color1Name() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliIililliiiIiiilIlliillliIliillIIIIilIilliIIIlIIIIIIIlIiIiiillIi", stringType(),
                        "HWcU3AEOLzY2ufQDokyK94RhURcNJ0KydoS1ykVajdPQ8ag=",
                        "3aKJgr5xvUz9/rlo9SogoHINgYYscWonaDeW4jiyDOg=", 966, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 8; supplies color1's second constructor argument.
     */
    private static String color1DisplayName() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liiiIIIliIIIiIlllllliIlIIlIlllIliIIIiIIiIlllilIIIIiliiIIIIilllliiIIiIIIlill", stringType(),
                        "wxATTfohv0UtnN0HnQDvxZDVuHsPpCOJHoPG7ECAex+Kp84=",
                        "N5Tt/v9XDrD8Y+BrJdKnS41Nn5pBKWwX5tbIBemn5+Q=", 967, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 9; supplies color1's third constructor argument.
     */
    private static String color1Description() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIIiiiilllIiIlilIlliiiiIlIiiilIIiiIllIliiiIIIiiIIlIilililiIIIilillilIIIiII", stringType(),
                        "UUWoEd662WAnHBgyL2anlOaqYTC1ZvH/uJ8Gk0y8N5sGoW8sfZfmIFhkwdA=",
                        "au1fiKjSD+SJHMn4nllxifgfRVmxe7q3h7j62CLfo7c=", 968, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 10; supplies color2's first constructor argument.
     */
    private static String color2Name() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIlilIllllIIiiIiIIIiIilillllIIlIiIIlilllIIllliiiIliililIIlllllI", stringType(),
                        "TI+EqtKdaeHhxWfS/m+SSzvRikj57uNT9el6skfcq2hs1l4=",
                        "dWsygbDk3cQ9JYFLYgQUtEo88CtEwzFcbC1RWgDY0UA=", 969, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 11; supplies color2's second constructor argument.
     */
    private static String color2DisplayName() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiliilIiIlllIilIiiIIllIiiIllIllIIlIliIliiiIiiliilIiIiIiililIlllliIlIili", stringType(),
                        "ap/0x8p3ZtNSRUxtTjt1jh309geUAyBtgXxTYCrGCBp5Olc=",
                        "0ZyKFlmh9axXX39NHr4pR+R5ox/W5MuF876+ZqBabFc=", 970, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern, cell 12; supplies color2's third constructor argument.
     */
    private static String color2Description() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIliiilillIllIillIlIillIIllIIiIlIiIIIIIiilllIIiiIlIlilllIlilIIIlIiiillIliIlIlIiIlIlliIliIi",
                        stringType(), "Y4OVMlsdxqqU6cEsoohnaZcbFuFfdXeVS4ROmpQIf3aL0Jqp2rCP68zSt5Hr",
                        "6AVrvYxIddXwS/O2f5fvUux5OnLQ+6CCCc7TW61O2eU=", 971, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Caches lazily linked call sites and handles, or the error raised while linking them.
    private static final class Linkage {
        /**
         * Thirteen slots for cell indexes 0 to 12 used above; a null slot means that entry has not
         * been linked yet.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(13);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs a result only while the slot is still null, so if two callers
         * link at once both return the first stored result and the other one is discarded.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is thrown on every call, so one failed link makes each later use of
         * that cell fail the same way.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the given arguments, where arguments[2] is the expected
         * MethodType; a non-CallSite result or a target of another type is rejected, Errors pass
         * through unchanged and any other throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap taking at least two parameters with Lookup first, invokes it, and
         * converts the result to the class given in arguments[2] through an identity handle; other
         * failures are wrapped as in site.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError: a LinkageError cause is returned as is;
         * otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException get
         * their matching error, anything else IncompatibleClassChangeError, with the cause set to
         * the exception's cause or, failing that, the exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as an unchecked type at each call, so any throwable can be thrown without
         * a throws clause; the RuntimeException return type only lets callers write throw
         * pass(...), since the method never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
