/*
 * Spawns a burst of textured sprites at an entity when onHit is called, moves them through the
 * world, and draws them as 2D quads on the HUD. onHit checks its guards and calls spawnParticles,
 * which fills the shared particles list up to MAX_PARTICLES. The HUD callback registered in
 * onEnable runs renderHud each frame. renderHud advances the simulation by wall-clock time,
 * projects each particle to the screen, and passes it through drawParticle to drawQuad. The
 * particle list and lastUpdateMs are shared by the hit path and the render path, and both are
 * reset on disable or when isInGame reports false. Setting labels, option strings and texture
 * namespaces come from call sites that are linked lazily and cached per index in CallSiteLinker.
 */
package client.module.visual;

import config.setting.ModeSetting;
import config.setting.BooleanSetting;
import config.setting.SliderOption;
import config.setting.ColorSetting;

import com.mojang.blaze3d.systems.RenderSystem;

import fun.quasaza.mixins.accessors.GameRendererAccessor;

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
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_10142;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4184;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;

@ModuleInfo(
        name = "Hit Particles",
        id = "hit_particles",
        description = "Партиклы при ударе",
        category = ModuleCategory.VISUAL
)
public class HitParticlesModule extends Module {

    /**
     * The most recently constructed instance. The static onHit routes every hit event through it,
     * so a second construction silently takes over from the first.
     */
    private static HitParticlesModule INSTANCE;
    /**
     * Static rather than per instance, so the HUD callback is added once per class load no matter
     * how many times the module is enabled or how many instances exist.
     */
    private static boolean registered;

    /**
     * Drawn only as the glow layer under each sprite when bloom is on. It is not part of
     * ALL_PARTICLE_TEXTURES, so random mode can never pick it as a sprite.
     */
    private static final class_2960 BLOOM_TEXTURE;
    private static final class_2960 STAR1_TEXTURE;
    private static final class_2960 STAR2_TEXTURE;
    private static final class_2960 HEART_TEXTURE;
    private static final class_2960 CROWN_TEXTURE;
    private static final class_2960 LIGHTNING_TEXTURE;
    private static final class_2960 SNOWFLAKE_TEXTURE;
    private static final class_2960[] ALL_PARTICLE_TEXTURES;
    /**
     * Hard cap on live particles across all hits. spawnParticles evicts the oldest entry before
     * adding once the list reaches this size, so a larger count setting cannot grow the list past
     * it.
     */
    private static final int MAX_PARTICLES;

    public final ModeSetting mode;
    public final ModeSetting type;
    public final ColorSetting color;
    public final SliderOption count;
    public final SliderOption size;
    public final SliderOption life;
    public final SliderOption speed;
    public final BooleanSetting bloom;
    public final BooleanSetting randomRotation;
    public final BooleanSetting gravity;

    /**
     * One generator shared by spawnParticles and pickTexture. It supplies direction, speed, life,
     * size, rotation and the random texture choice for each particle.
     */
    private final Random random;
    /**
     * Ordered oldest first. spawnParticles appends and evicts at index 0, updateParticles removes
     * expired entries through its iterator, and renderHud draws in list order, so newer particles
     * paint over older ones.
     */
    private final List<Particle> particles;
    /**
     * A value of 0 means no timestamp has been taken yet. The next updateParticles call then only
     * records the time and does not move anything, which keeps the first frame from using an
     * arbitrary elapsed time.
     */
    private long lastUpdateMs;

    static {
        // MAX_PARTICLES is assigned first. The namespace calls below link their call sites during
        // class initialization, so any linkage error they throw escapes this initializer and the
        // class fails to initialize.
        MAX_PARTICLES = 20;
        registered = false;
        // Each resource location here pairs a namespace from a linked accessor with a fixed
        // texture path. The accessors cache their results, so this is the only point where these
        // cells are filled.
        BLOOM_TEXTURE = class_2960.method_60655(bloomTextureNamespace(), "textures/bloom.png");
        STAR1_TEXTURE = class_2960.method_60655(star1TextureNamespace(), "textures/particles/star1.png");
        STAR2_TEXTURE = class_2960.method_60655(star2TextureNamespace(), "textures/particles/star2.png");
        HEART_TEXTURE = class_2960.method_60655(heartTextureNamespace(), "textures/particles/heart.png");
        CROWN_TEXTURE = class_2960.method_60655(crownTextureNamespace(), "textures/particles/crown.png");
        LIGHTNING_TEXTURE = class_2960.method_60655(lightningTextureNamespace(), "textures/particles/lightning.png");
        SNOWFLAKE_TEXTURE = class_2960.method_60655(snowflakeTextureNamespace(), "textures/particles/snowflake.png");
        // Uniform random pool for random mode. The index comes from nextInt over the array length,
        // so adding a texture here automatically makes it eligible.
        ALL_PARTICLE_TEXTURES = new class_2960[]{STAR1_TEXTURE, STAR2_TEXTURE, HEART_TEXTURE, CROWN_TEXTURE, LIGHTNING_TEXTURE, SNOWFLAKE_TEXTURE};
    }

    public HitParticlesModule() {
        // Every setting takes its name, display label, description, default and option strings
        // from the linked accessors below. Each of those accessors links its cell on this first
        // call.
        this.mode = this.add(new ModeSetting(modeName(), modeDisplayName(), modeDescription(), modeDefault(), new String[]{modeFirstOption(), modeSecondOption()}));
        this.type = this.add(new ModeSetting(typeName(), typeDisplayName(), typeDescription(), typeDefault(), new String[]{typeFirstOption(), typeSecondOption(), typeThirdOption(), typeFourthOption(), typeFifthOption(), typeSixthOption()}));
        // The default carries a full alpha byte, but spawnParticles masks it off. Only the low 24
        // bits of this setting affect the drawn color, and opacity comes entirely from the
        // particle's remaining life.
        this.color = this.add(new ColorSetting(colorName(), colorDisplayName(), colorDescription(), 0xFFFF3B30));
        // Read as particles per hit. spawnParticles truncates the value to int, and MAX_PARTICLES
        // still caps the total.
        this.count = this.add(new SliderOption(countName(), countDisplayName(), countDescription(), 26.0, 1.0, 80.0, 1.0));
        this.size = this.add(new SliderOption(sizeName(), sizeDisplayName(), sizeDescription(), 14.0, 4.0, 40.0, 1.0));
        // Base lifetime, in 60 fps frame units as consumed by updateParticles. Each particle adds
        // up to 20 more frames of random extra life.
        this.life = this.add(new SliderOption(lifeName(), lifeDisplayName(), lifeDescription(), 42.0, 10.0, 120.0, 1.0));
        // Multiplies the random launch speed in spawnParticles. For example, 0.5 halves how far
        // particles fly before damping stops them.
        this.speed = this.add(new SliderOption(speedName(), speedDisplayName(), speedDescription(), 1.0, 0.1, 3.0, 0.05));
        this.bloom = this.add(new BooleanSetting(bloomName(), bloomDisplayName(), bloomDescription(), true));
        this.randomRotation = this.add(new BooleanSetting(randomRotationName(), randomRotationDisplayName(), randomRotationDescription(), true));
        this.gravity = this.add(new BooleanSetting(gravityName(), gravityDisplayName(), gravityDescription(), true));
        this.random = new Random();
        this.particles = new ArrayList<Particle>();
        this.lastUpdateMs = 0L;
        // Set last, after every setting field exists, so that onHit never sees an instance with
        // unassigned settings.
        INSTANCE = this;
        // The type selector is shown only while mode equals the string from typeVisibleMode.
        // pickTexture reads type only outside random mode, which matches this.
        this.type.visibleWhen(() -> this.mode.is(typeVisibleMode()));
    }

    @Override
    protected void onEnable() {
        // The callback is never removed by this class. renderHud therefore checks isEnabled
        // itself, and disabling only stops drawing without unregistering anything.
        if (!registered) {
            HudRenderCallback.EVENT.register(this::renderHud);
            registered = true;
        }
    }

    @Override
    protected void onDisable() {
        // Resetting lastUpdateMs together with the list means that, after re-enabling, the first
        // render frame only records the time instead of applying a stale elapsed time.
        this.particles.clear();
        this.lastUpdateMs = 0L;
    }

    @Override
    public void onTick() {
        // Clears any leftover particles when leaving a world, so they are not drawn at old world
        // coordinates after joining another one.
        if (!this.isInGame()) {
            this.particles.clear();
            this.lastUpdateMs = 0L;
        }
    }

    /**
     * Static entry point for hit events. It silently does nothing unless the module is enabled,
     * the player and world exist, the entity is non-null, and at least one test ray from the
     * player's eyes reaches the entity's box.
     */
    public static void onHit(class_1297 entity) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }
        // Both the player and the world must exist, because isEntityVisible reads the player's eye
        // position and ray casts through the world.
        if (HitParticlesModule.mc.field_1724 == null || HitParticlesModule.mc.field_1687 == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        // Hits on entities hidden behind blocks produce no particles at all. Particles that are
        // spawned are also hidden individually in renderHud whenever a block blocks the camera's
        // view of them.
        if (!INSTANCE.isEntityVisible(entity)) {
            return;
        }
        INSTANCE.spawnParticles(entity);
    }

    /**
     * Builds count particles from the entity's current box. Every setting is read once per hit, so
     * a change made mid-burst does not split one burst into two styles.
     */
    private void spawnParticles(class_1297 entity) {
        // The spawn point is the box center lowered by 8 percent of method_17682. Every particle
        // in the burst shares this single origin and starts at exactly the same point.
        class_243 origin = entity.method_5829().method_1005().method_1031(0.0, -entity.method_17682() * 0.08, 0.0);
        // Truncates the slider value: 26.9 would give 26 particles, and a value below 1 would give
        // 0, so the loop would not run.
        int particleCount = (int) this.count.get().doubleValue();
        // Drops the alpha byte of the color setting. For example, the default 0xFFFF3B30 becomes
        // 0xFF3B30.
        int rgb = this.color.get().intValue() & 0xFFFFFF;
        float baseSpeed = this.speed.get().floatValue();
        float baseLife = this.life.get().floatValue();
        float baseSize = this.size.get().floatValue();
        for (int i = 0; i < particleCount; ++i) {
            // Evicts the oldest particle to make room, so the list stays at MAX_PARTICLES. With an
            // empty list and the default count of 26, the first 20 are added, then each of the
            // last 6 pushes out one of this burst's earliest particles, leaving the newest 20.
            if (this.particles.size() >= MAX_PARTICLES) {
                this.particles.remove(0);
            }
            // Horizontal heading is uniform around the full circle, so bursts spread evenly in
            // every direction.
            double angleXZ = this.random.nextDouble() * Math.PI * 2.0;
            // Elevation is between 16 and 60 degrees above horizontal, so every particle starts
            // moving upward and outward.
            double angleY = Math.toRadians(16.0 + this.random.nextDouble() * 44.0);
            // Speed per 60 fps frame before damping. At the default speed multiplier of 1 it
            // ranges from 0.036 up to, but not including, 0.102.
            double launchSpeed = (0.036 + this.random.nextDouble() * 0.066) * baseSpeed;
            double xySpeed = Math.cos(angleY) * launchSpeed;
            // The extra 0.009 is a fixed upward boost added after the split. For example, at 30
            // degrees and a launch speed of 0.06, the horizontal part is about 0.052 and the
            // vertical part is 0.03 + 0.009 = 0.039.
            double ySpeed = Math.sin(angleY) * launchSpeed + 0.009;
            double xSpeed = Math.cos(angleXZ) * xySpeed;
            double zSpeed = Math.sin(angleXZ) * xySpeed;
            class_243 velocity = new class_243(xSpeed, ySpeed, zSpeed);
            // Adds up to 20 frames of random life, so the default of 42 gives lifetimes from 42 to
            // just under 62 frames. maxLife keeps this value for the fade ratio.
            float pLife = baseLife + this.random.nextFloat() * 20.0f;
            // Adds up to 10 random units to the base size. The default of 14 gives 14 to just
            // under 24 before distance and fade scaling.
            float pSize = baseSize + this.random.nextFloat() * 10.0f;
            // The randomRotation setting only chooses the starting angle. Spin always happens,
            // because pRotSpeed is random whether or not this setting is on.
            float pRotation = this.randomRotation.get() != false ? this.random.nextFloat() * 360.0f : 0.0f;
            // Spin rate in degrees per frame, uniform between -12 and just under 12, so roughly
            // half the particles turn each way.
            float pRotSpeed = (this.random.nextFloat() - 0.5f) * 24.0f;
            class_2960 texture = this.pickTexture();
            this.particles.add(new Particle(origin, velocity, pLife, pSize, pRotation, pRotSpeed, texture, rgb));
        }
    }

    /**
     * Random mode draws from the pool for each particle, so one burst can mix textures. Otherwise
     * the type string is compared against five accessor values, and any other string, including
     * the first type option, falls through to STAR1.
     */
    private class_2960 pickTexture() {
        if (this.mode.is(randomMode())) {
            return ALL_PARTICLE_TEXTURES[this.random.nextInt(ALL_PARTICLE_TEXTURES.length)];
        }
        // The comparisons run in a fixed order and return on the first match. A later accessor
        // such as snowflakeType is linked only the first time an earlier comparison fails.
        String string = this.type.get();
        if (string.equals(star2Type())) {
            return STAR2_TEXTURE;
        }
        if (string.equals(heartType())) {
            return HEART_TEXTURE;
        }
        if (string.equals(crownType())) {
            return CROWN_TEXTURE;
        }
        if (string.equals(lightningType())) {
            return LIGHTNING_TEXTURE;
        }
        if (string.equals(snowflakeType())) {
            return SNOWFLAKE_TEXTURE;
        }
        return STAR1_TEXTURE;
    }

    /**
     * Registered as the HUD callback, so it runs every frame even while the module is disabled.
     * The early returns keep a disabled module or a missing world from doing any work.
     */
    private void renderHud(class_332 context, class_9779 deltaTracker) {
        if (!this.isEnabled() || HitParticlesModule.mc.field_1724 == null || HitParticlesModule.mc.field_1687 == null) {
            return;
        }
        // Returning before updateParticles leaves lastUpdateMs at its old value. After an idle
        // gap, the next frame with particles computes a large elapsed time, which updateParticles
        // caps at 3 frames.
        if (this.particles.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The simulation moves forward before drawing, so the particles drawn on a frame already
        // include that frame's movement and any expirations.
        this.updateParticles(now);
        class_4184 camera = HitParticlesModule.mc.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();
        // The partial tick is used only for the field-of-view query in projectToScreen. Particle
        // motion itself follows wall-clock time rather than game ticks.
        float tickDelta = deltaTracker.method_60637(true);
        for (Particle p : this.particles) {
            class_243 screenPos;
            // A particle is skipped if a block lies between the camera and it, or if projection
            // returns null because it is behind the camera or more than 256 pixels off screen.
            if (!this.isClearLine(cameraPos, p.pos) || (screenPos = this.projectToScreen(p.pos.field_1352, p.pos.field_1351, p.pos.field_1350, camera, tickDelta)) == null) continue;
            // Goes from 1 at spawn to 0 at expiry.
            float lifeRatio = p.life / p.maxLife;
            // Squaring makes the fade accelerate toward the end. The check below drops particles
            // whose life ratio is at or under 0.1, since 0.1 squared is 0.01.
            float baseAlpha = lifeRatio * lifeRatio;
            if (baseAlpha <= 0.01f) continue;
            float disappearRatio = 1.0f - lifeRatio;
            float distance = (float)camera.method_19326().method_1022(p.pos);
            // Larger when the particle is close to the camera. At distance 0 the raw value 1.38 is
            // clamped to 1.28; at 10 blocks it is 0.73; from about 11.1 blocks onward it stays at
            // the 0.66 floor.
            float distScale = class_3532.method_15363(1.38f - distance * 0.065f, 0.66f, 1.28f);
            // Particles grow as they fade, from 0.96 times their size at birth toward 1.51 times
            // at expiry. For example, a base size of 20 at 10 blocks with a ratio of 0.5 draws at
            // about 20 × 0.73 × 1.235 ≈ 18 pixels.
            float actualSize = p.baseSize * distScale * (0.96f + disappearRatio * 0.55f);
            // The 1.28 boost keeps particles fully opaque while lifeRatio squared is at least
            // 1/1.28, that is while lifeRatio is at least about 0.884. A ratio of 0.5 gives 0.25 ×
            // 1.28 = 0.32.
            float actualAlpha = class_3532.method_15363(baseAlpha * 1.28f, 0.0f, 1.0f);
            this.drawParticle(context, p, (float)screenPos.field_1352, (float)screenPos.field_1351, actualSize, actualAlpha);
        }
    }

    /**
     * When bloom is on, the glow is drawn first so that the sprite paints on top of it. The glow
     * uses the same center and color as the sprite.
     */
    private void drawParticle(class_332 ctx, Particle p, float x, float y, float size, float alpha) {
        if (this.bloom.get().booleanValue()) {
            // The glow is 1.9 times the sprite size at 0.52 times its alpha. It turns at 0.4 times
            // the sprite's angle, so its spin appears slower than the sprite's.
            float glowSize = size * 1.9f;
            float glowAlpha = alpha * 0.52f;
            this.drawQuad(ctx, BLOOM_TEXTURE, x, y, glowSize, p.rgbColor, glowAlpha, p.rotation * 0.4f);
        }
        this.drawQuad(ctx, p.texture, x, y, size, p.rgbColor, alpha, p.rotation);
    }

    /**
     * Draws one textured, tinted square centered on cx, cy and rotated about that center. Each
     * call sets up and restores its own blend and matrix state, so calls can be made in any order.
     */
    private void drawQuad(class_332 ctx, class_2960 texture, float cx, float cy, float size, int rgb, float alpha, float rotation) {
        // Nearly invisible quads are skipped before any render state is changed. This drops most
        // glow layers of fading particles, since their alpha has already been multiplied by 0.52.
        if (alpha <= 0.004f) {
            return;
        }
        // The top-left corner of the unrotated square. Rotation is applied by the matrix below,
        // not to these coordinates.
        float x1 = cx - size * 0.5f;
        float y1 = cy - size * 0.5f;
        // Splits the packed RGB into 0 to 1 channels. For example, 0xFF3B30 gives r = 1.0, g ≈
        // 0.231, b ≈ 0.188.
        float r = (rgb >> 16 & 0xFF) / 255.0f;
        float g = (rgb >> 8 & 0xFF) / 255.0f;
        float b = (rgb & 0xFF) / 255.0f;
        // Blending must be on so that alpha fades the sprite over the HUD. It is turned off again
        // after the draw to avoid leaking the state into later HUD rendering.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_10142.field_53880);
        // Texture unit 0 is bound per call because consecutive quads can alternate between the
        // glow texture and a sprite texture.
        RenderSystem.setShaderTexture(0, texture);
        // Pushes the matrix stack, then translates to the center, rotates about the screen-facing
        // axis and translates back, so the square spins in place. Each push must be matched by the
        // pop after drawing.
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(cx, cy, 0.0f);
        ctx.method_51448().method_22907(new Quaternionf().rotateZ((float)Math.toRadians(rotation)));
        ctx.method_51448().method_46416(-cx, -cy, 0.0f);
        // The buffer carries position, texture coordinate and color for each vertex, which the
        // four vertex calls below fill in that order.
        class_287 buf = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Read after the rotation has been applied, so the vertices are transformed by it.
        Matrix4f matrix = ctx.method_51448().method_23760().method_23761();
        // The vertices go top-left, bottom-left, bottom-right, top-right, with texture coordinates
        // at the matching corners of the image. Every vertex gets the same tint and alpha.
        buf.method_22918(matrix, x1, y1, 0.0f).method_22913(0.0f, 0.0f).method_22915(r, g, b, alpha);
        buf.method_22918(matrix, x1, y1 + size, 0.0f).method_22913(0.0f, 1.0f).method_22915(r, g, b, alpha);
        buf.method_22918(matrix, x1 + size, y1 + size, 0.0f).method_22913(1.0f, 1.0f).method_22915(r, g, b, alpha);
        buf.method_22918(matrix, x1 + size, y1, 0.0f).method_22913(1.0f, 0.0f).method_22915(r, g, b, alpha);
        // Submits the finished buffer. The matrix pop and blend disable come after it, so the draw
        // still uses this quad's state.
        class_286.method_43433(buf.method_60800());
        ctx.method_51448().method_22909();
        RenderSystem.disableBlend();
    }

    /**
     * Moves every particle forward by elapsed wall-clock time and removes expired ones. Because
     * time is measured in 60 fps frame units, motion looks the same at any frame rate up to the
     * cap.
     */
    private void updateParticles(long now) {
        if (this.lastUpdateMs == 0L) {
            this.lastUpdateMs = now;
            return;
        }
        // elapsed time in 60 fps frames
        float delta = (now - this.lastUpdateMs) / 16.6667f;
        // Stored before the checks below, so that a zero or negative interval still moves the
        // baseline forward.
        this.lastUpdateMs = now;
        // A clock that has not advanced (two frames in the same millisecond) or has gone backward
        // leaves every particle unchanged.
        if (delta <= 0.0f) {
            return;
        }
        // Caps one step at 3 frames. A 33 ms frame gives about 1.98, but a 100 ms stall would give
        // 6 and is cut to 3, so particles slow down during stalls instead of jumping.
        delta = Math.min(delta, 3.0f);
        Iterator<Particle> it = this.particles.iterator();
        while (it.hasNext()) {
            Particle p = it.next();
            // Life is measured in the same frame units as delta. A particle with 1.5 life left is
            // removed on a step of delta 2 rather than drawn with a negative ratio.
            p.life -= delta;
            if (p.life <= 0.0f) {
                it.remove();
                continue;
            }
            // Position moves using the velocity from before this step's damping and gravity, which
            // is a simple explicit integration.
            p.pos = p.pos.method_1019(p.velocity.method_1021(delta));
            // Raising the damping to the power delta makes it independent of frame rate: two
            // half-frame steps multiply velocity by 0.945 in total, the same as one full step.
            p.velocity = p.velocity.method_1021(Math.pow(0.945, delta));
            if (this.gravity.get().booleanValue()) {
                // Gravity takes 0.0013 per frame from vertical speed. Against the 0.009 boost and
                // typical launch speeds, particles rise briefly and then sink.
                p.velocity = p.velocity.method_1031(0.0, -0.0013 * delta, 0.0);
            }
            // The spin rate is fixed per particle and is not damped, so particles keep turning at
            // the same speed until they expire.
            p.rotation += p.rotationSpeed * delta;
        }
    }

    // Tests the line of sight from the player's eyes to the box center and points just inside each face
    private boolean isEntityVisible(class_1297 entity) {
        // Rays start at the player's eye position, not at the render camera. A third-person camera
        // can therefore differ from this test.
        class_243 eyes = HitParticlesModule.mc.field_1724.method_5836(1.0f);
        class_238 box = entity.method_5829();
        class_243 center = box.method_1005();
        // The center is tried first. Later probes run only when it is blocked, so a hit costs
        // between one and seven ray casts.
        if (this.isClearLine(eyes, center)) {
            return true;
        }
        // Probes inset 0.05 from each y bound are tried first, then probes inset 0.07 from each x
        // and z bound. The insets keep each probe point inside the box rather than exactly on its
        // surface.
        if (this.isClearLine(eyes, new class_243(center.field_1352, box.field_1325 - 0.05, center.field_1350))) {
            return true;
        }
        if (this.isClearLine(eyes, new class_243(center.field_1352, box.field_1322 + 0.05, center.field_1350))) {
            return true;
        }
        if (this.isClearLine(eyes, new class_243(box.field_1323 + 0.07, center.field_1351, center.field_1350))) {
            return true;
        }
        if (this.isClearLine(eyes, new class_243(box.field_1320 - 0.07, center.field_1351, center.field_1350))) {
            return true;
        }
        if (this.isClearLine(eyes, new class_243(center.field_1352, center.field_1351, box.field_1321 + 0.07))) {
            return true;
        }
        // The last probe's result decides the outcome. Only when all seven lines are blocked does
        // onHit skip spawning.
        return this.isClearLine(eyes, new class_243(center.field_1352, center.field_1351, box.field_1324 - 0.07));
    }

    // True when no block lies between the two points
    private boolean isClearLine(class_243 from, class_243 to) {
        // The player is passed as the context entity for the ray cast. The two shape and fluid
        // options chosen here decide which blocks count as blockers, and the same options are used
        // for every line test in the class.
        class_3959 context = new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, HitParticlesModule.mc.field_1724);
        class_3965 hit = HitParticlesModule.mc.field_1687.method_17742(context);
        // The first case returns true outright because the ray reached its end point without
        // meeting anything.
        if (hit.method_17783() == class_239.class_240.field_1333) {
            return true;
        }
        // A hit at or beyond the target still counts as clear. The 1e-4 tolerance lets a ray that
        // ends exactly where it touches a block surface pass.
        double distHit = from.method_1025(hit.method_17784());
        double distTarget = from.method_1025(to);
        return distHit + 1.0E-4 >= distTarget;
    }

    // Projects a world position to screen coordinates, or null when behind the camera or far off screen
    private class_243 projectToScreen(double x, double y, double z, class_4184 camera, float tickDelta) {
        class_243 camPos = camera.method_19326();
        // The position is made relative to the camera before rotating. The subtraction is done in
        // double precision first, so large world coordinates keep their precision when narrowed to
        // float.
        Vector4f pos = new Vector4f((float)(x - camPos.field_1352), (float)(y - camPos.field_1351), (float)(z - camPos.field_1350), 1.0f);
        // The conjugate undoes the camera's rotation, which puts the point into view space where
        // the camera looks along negative z.
        Quaternionf rot = new Quaternionf(camera.method_23767()).conjugate();
        pos.rotate(rot);
        // Points at or behind the camera plane are rejected. Without this check, the perspective
        // divide below would mirror them onto the screen or divide by zero.
        if (pos.z >= 0.0f) {
            return null;
        }
        // The field of view is read through the renderer accessor, with the partial tick, so the
        // projection follows the same field-of-view value that the accessor returns.
        float fov = ((GameRendererAccessor)HitParticlesModule.mc.field_1773).invokeGetFov(camera, tickDelta, true);
        float fovScale = (float)Math.tan(Math.toRadians(fov) / 2.0);
        float screenW = HitParticlesModule.mc.method_22683().method_4486();
        float screenH = HitParticlesModule.mc.method_22683().method_4502();
        // Pixels per unit of view-space slope. For example, a screen height of 540 with a 70
        // degree field of view gives 270 / tan(35°) ≈ 385.6.
        float scale = screenH / 2.0f / fovScale;
        // Perspective divide: with that scale, a point at view-space x = 1, z = -5 lands 0.2 ×
        // 385.6 ≈ 77 pixels right of center. Screen y is inverted because view-space y points up.
        float screenX = screenW / 2.0f + pos.x / -pos.z * scale;
        float screenY = screenH / 2.0f - pos.y / -pos.z * scale;
        // Allows a 256 pixel margin beyond each edge, so large sprites whose centers are just off
        // screen still draw their visible part.
        if (screenX < -256.0f || screenX > screenW + 256.0f || screenY < -256.0f || screenY > screenH + 256.0f) {
            return null;
        }
        return new class_243(screenX, screenY, 0.0);
    }

    /**
     * Mutable particle state, written only by updateParticles. Each field keeps the value from its
     * last update step.
     */
    private static final class Particle {
        class_243 pos;
        class_243 velocity;
        float life;
        /**
         * A copy of the starting life, used in renderHud as the denominator for the fade ratio.
         */
        final float maxLife;
        final float baseSize;
        /**
         * Current angle in degrees, accumulated by rotationSpeed times delta. It is not wrapped,
         * which does not matter because toRadians and rotateZ accept any angle.
         */
        float rotation;
        final float rotationSpeed;
        final class_2960 texture;
        /**
         * Packed RGB without alpha. drawQuad unpacks it again for each quad.
         */
        final int rgbColor;

        Particle(class_243 pos, class_243 velocity, float life, float baseSize, float rotation, float rotationSpeed, class_2960 texture, int rgbColor) {
            this.pos = pos;
            this.velocity = velocity;
            this.life = life;
            this.maxLife = life;
            this.baseSize = baseSize;
            this.rotation = rotation;
            this.rotationSpeed = rotationSpeed;
            this.texture = texture;
            this.rgbColor = rgbColor;
        }
    }

    /**
     * Cell 0. The first call links a call site through the bootstrap handle and caches it, and
     * every call invokes the site's string target. Its value is the namespace of BLOOM_TEXTURE.
     */
    private static String bloomTextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        // Only the first caller to reach this point links the site. A concurrent caller may also
        // link, but keep stores only the first value and both callers then use that stored cell.
        if (linked == null) {
            try {
                // The arguments are the lookup, a member name, the ()String type, two strings and
                // two ints, matching bootstrapType. site checks the resulting target type against
                // index 2.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iilillIliillIilIiiiIIliiiiiiiilIIIIiIIIIiliIiliIililIiIIiiIlIIiIllIlIiIiII", stringType(), "LMRMzeHMLS9BPVagOJpx0I/KBjHearkb263G4Bhwiih8Bw==", "9U43d9yiKN3z7e1zCDgPP1+Ek0CWxMmgM+2a9vJFATI=", 937, 7), null);
            } catch (LinkageError error) {
                // A failure is cached as well, so every later call rethrows the same error without
                // trying to link again. A LinkageError from bootstrapHandle itself also ends up
                // here and is cached in cell 0.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the target to be exactly ()String. site has already checked this
            // when linking, so the cast to String matches the call's declared type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows any throwable unchanged, including checked ones, and never returns.
            // The throw keyword is only there so the compiler accepts that the method ends here.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 1 holds the static method handle on BootstrapHost that every string site is linked
     * through. It is resolved once and shared by all accessors.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // Looked up through this class's lookup with the exact seven-argument type from
                // bootstrapType. A missing or mismatched method fails here instead of at each
                // site.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure is converted into the matching LinkageError by failure and
                // then cached, so callers only ever see LinkageError from this method.
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        // Throws the cached error if resolution failed. Callers make this call inside their own
        // LinkageError catch, so that error is then cached in their cell too.
        return (MethodHandle) linked.get();
    }

    /**
     * The bootstrap signature: a Lookup, a name, a MethodType, two Strings and two ints, returning
     * a CallSite.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, Integer.TYPE, Integer.TYPE);
    }

    /**
     * The type every site must resolve to: no arguments, returning String. It is passed at index 2
     * so that site can compare it with the linked target.
     */
    private static MethodType stringType() {
        return MethodType.methodType(String.class, new Class[0]);
    }

    /**
     * Cell 2, the namespace of STAR1_TEXTURE. Like the other texture namespaces, it is linked
     * during class initialization.
     */
    private static String star1TextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IiIiIIilIIIiiilIllIlIllilIlIIIIllillIliIllililiillIiIlIiIIililIIiililIlliiIlilliiIiliIililllii", stringType(), "2gzvw0QtbkMqjcD/LRE46smLcG6uv3KNuKRtpLOKhr3SKg==", "MFo874XAsuDwYhEFpSseHaYxqkRIB/6gnXt++tUi6/8=", 938, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 3, the namespace of STAR2_TEXTURE, linked during class initialization.
     */
    private static String star2TextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iliIIlillIIIlIiIIlIiIllllllIliiiiiIIiIIIlIIliIllIlIlIlllIlIIlliIIiIllliIllIi", stringType(), "W+d8+PkiFzya2YKDmF9MIjnkZ8vJyEM8vJNTh3tFpRZwzQ==", "S0VJ7SRZ0Y4q/nEvRdnjXCgEmryb88VOCrfqNo5+3Xc=", 939, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 4, the namespace of HEART_TEXTURE. Its cached value is read only once, since the
     * texture fields are final.
     */
    private static String heartTextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IliIIiiiIIiIilIililliIlIiiiIIlilIiiIIillIliiIilI", stringType(), "9G3M/UQsU69ge0K88llh0PIJeYRo3feRzESCVdZKlI1zNg==", "hdxu28lHc3oAVngUVv9aZl4spbJLaZaiLJ8F7a/7uBo=", 940, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 5, the namespace of CROWN_TEXTURE, linked while the class initializes.
     */
    private static String crownTextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIlIliiIlliiillIiIlllIllillIIIliIiIiliIIliiillIiiili", stringType(), "xVvn8z8Lv2Gr6QUpRBmEnDl8y79ATuvRbAwM0DLamdohNw==", "DLSyWAoAzimvC09870hYNKwX+O/joGMTYh4WrO2oXbA=", 941, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 6, the namespace of LIGHTNING_TEXTURE. A linkage error here would stop the static
     * initializer.
     */
    private static String lightningTextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iliiIIllllIIIIililiIIiiIllllliIliIIiIIlllIililIiIiililiIiiIIl", stringType(), "GI/f3i8eaFqlSRHWZkoz+EqIn9wm9OmmtkBxiM0tNhCO3A==", "AJI0OdOOnlJYdP9bfkI5Vx2PYkXrB/PLp9kBUxz9sIc=", 942, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 7, the namespace of SNOWFLAKE_TEXTURE. It is the last texture namespace linked before
     * ALL_PARTICLE_TEXTURES is built.
     */
    private static String snowflakeTextureNamespace() {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "liiiiiIIiIillliiIliiIiIliiiiIIililIliIIlIIlllIiliilIIlliiilllIiIIiiiiIillIlIliIlilllllIii", stringType(), "Yieu9GkXC5Q6Sdsk5HjCsO/PhlNpAPUt29I+Mh4jmvJLkg==", "Ob8Rh8pDgEzZQVwPddAvCT4izz4BchnhLRvIfcnV+w4=", 943, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 8, the first argument of the mode setting in the constructor. This cell and the others
     * up to 47 are first linked when an instance is constructed.
     */
    private static String modeName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iilIlIiliIiiiiIillliilIiIiIllIiIlIiiIIlllllililiiillillI", stringType(), "HUhQ88Vy5sTHn48NChA4fSN1Dm39TAQZ5o/YG5TFhsY34CCfWPc=", "H5VGqbk9g+9grnLSXjmNnrtXhlvp1M/WXjzYyKj4H/Q=", 890, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 9, the second argument of the mode setting.
     */
    private static String modeDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIiIllIillIIillIiIllIIIiliIIIliIlliliIililIIililillliiillIIilIiilIllIIlIIlilll", stringType(), "Yp21MeJrEjiZDVnhoBP8nc1Aefi21WWhZYphY/9EVGI=", "0T2oHf+H5J3zdxNT4L1ITYMC2mBl3H44iJBmPcoaf/c=", 891, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 10, the third argument of the mode setting.
     */
    private static String modeDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIiIllIiIiiIlllIlillIlIiiiIIlilllllIllIIIilIlillIiIIlIliiilIliIiiiIlIiIiliIlliIliIliIIiii", stringType(), "5L7vTyHVkfp/US8DAa+bEjcJJGGkJdpeYfFRQlbYMcEpMmWhczuriFMlNyAsUocp7Ftb+rOGxYnTukZGzvpn3vnlMRD3EcdvMA==", "xO5DvVZGQmwQy2XPdIrB16waj0NvBZbZkSJ8plmzBJw=", 892, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 11, the default passed to the mode setting. It should be one of the two option strings
     * that follow.
     */
    private static String modeDefault() {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIllIlIllilIiIlIillIlliiliIliiIIilIiiiIIiIiIlliIlIIII", stringType(), "rBUiuJry+SgRmVeXadwCN+dwCDrcXh4/MAsyh1mKB2LRqZxwUy2uFPm/yVHuCw==", "G0KKP1xCAPGB9ZQ6yPVA/3THHxurtffMRtRTbTBC3AQ=", 893, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 12, the first of the two mode options.
     */
    private static String modeFirstOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "llilIIIiiilillIlIlIlliiIililiiiIIlillIlIililIIlIliIiIIIlIIiIIlIIliIlIIilliliIiiIlillilIillilll", stringType(), "rQo1IRcRb10UZa1BUR4CMfeqIKj8xTSQON1rS88UE5MZR68DKdlYyzHt+FPCYQ==", "jWSzzurh4mSu65f78OzZEyeOQCEoVTaqB2KGlh2bZ88=", 894, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 13, the second mode option. pickTexture decides random mode only by comparing mode with
     * randomMode, not by the position of this option.
     */
    private static String modeSecondOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIlIiIiIlillIiilIiiIIIliiIlIIliliIIiiiiliIlIIlililiilIiilIlIlIlIiiIIiilill", stringType(), "NNLkt+BLfXYsSPTiXYu+94JiVXOMjyvWqbpk4bthpgiSogOtmsP9aVA23mI=", "//9TK4iWtR8zPpAKWkkRDTAzsBrjI4ZUHMfV8e2yiAE=", 895, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 14, the first argument of the type setting.
     */
    private static String typeName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIIiliiiiIIiIIIlIIiillilillllIlIlliiIilIIIIIiiIiliIilIiIIllIiiiIIllIiilIIiIIIiliii", stringType(), "6iTNvGSunRFNg1/WbRnUEvuHmrbeqbIy4c5CDIAI49+iPw==", "0d7DhKdZ1CrnKokqf0h9wxkamNR1SoZ1i4yIXoIB7vw=", 896, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 15, the second argument of the type setting.
     */
    private static String typeDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(15, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIliliiiiiIiiiIiliIlIlliliililIlIIiIliiIliIliIIlilIillIliiilliIiiliIllilIIIiII", stringType(), "bgNJ8+VguAy4c8X0poyjCABEOCDOwBq+KO4tU1NqbAA=", "t0GCCa/XixxLaIm1VN19A1QBlCi0+gRuyB/SDnIZe/0=", 897, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 16, the third argument of the type setting.
     */
    private static String typeDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIilIiIiIIIIiIllIiIIiIlliiiiIilliIlIiliIIiIIiIIIliiIIlliiiIlililIiiIIlIiIilIllI", stringType(), "kTYpafJwdTqGdkOirntyf2Pa3AkVBigeX1HoC6MVoqZwdObsO/ARKoZMXRsvV2lHgw==", "OeB379lg1avB4BktZqyU4r4PNlQvvzu7gzh+Xk4wPa8=", 898, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 17, the default for the type setting, chosen from the six options below.
     */
    private static String typeDefault() {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(17, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIlillliliiilIiililiilIIlIIllililiIliiililliiiiIlliIIiiIiiIIIlllIiiIl", stringType(), "xCrNP3HEBJxNzTN8lnpM8MuzYE1Usy0NX436IgmC0YIrr4z4t/iO1J06", "zdJ1hSLLwrsEaESU58hVTt0aVIlctgsxpDnzEKOq8po=", 899, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 18, the first type option. pickTexture has no comparison for it, so when selected it
     * reaches the STAR1 fall-through.
     */
    private static String typeFirstOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIiIIlIIiiIlliIIlilIIlilIiIiiIiiliilIlilllilIiiiiIliliIliiIlIiIlliIIiIliIiIlIiIIIIiI", stringType(), "tFVoz7U/rG9fZn7Zsi/uYGaCF4MoDJBMSnrjg0ldiCa3HXMGbycxTyBd", "MZ7KeWVTdeKYipwIC8YXAIpkex4J1jdRNt+ZRZnNM+E=", 900, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 19, the second type option. pickTexture matches selections against its own accessors
     * (star2Type and the others), not against these option accessors.
     */
    private static String typeSecondOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(19, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IiillilIllllilIIlIliiiIilIiIIIllIilIiilIIIiiiiiililiIliiIiIiiIilIIi", stringType(), "7Oxs+mLIECVQGwe43zNV2t3tRSYMOWCmIPz81UYguL05RZh4dGKKJNk3", "lp+PsGeIU9PMb7+4Mo4DqiFQiFIkngHq877xnh47TAM=", 901, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 20, the third type option.
     */
    private static String typeThirdOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(20, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iililliiiilliiIlIiIlIlilIliIiIllilliIIiIlIIIIIIIIiiiiIIliIIi", stringType(), "UuAZ6/PRuBhXst7hhaEtrsxZ4636HmnvCq3b8Ud0aZIA/BT5mqf0Qg==", "eziIpzj9N/XxD26xmY4EpDMBUhvw7dV67Wut4kEy+NA=", 902, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 21, the fourth type option.
     */
    private static String typeFourthOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(21, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIlIlIilIlIlilllliiiIlIllIIIiIilIiIillIiliiIlIilIiilIlliIlilllii", stringType(), "yCH+TZfwSgGjVfjYF9z6SCRvtbt4COF3wL30spWOb2JzzphKUK3c5g==", "3SB6ikeKI9ur2S2B9QAHRAKuJiNTmt42Yh2lniA3puY=", 903, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 22, the fifth type option.
     */
    private static String typeFifthOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(22, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIliIiIiillIIIililIiiIlllliIIIliiIillllIiilIiIiIllIiliiIiiliiIllIIIiilIIlIililiii", stringType(), "hI+ihrNsIn1J1Ev8GMJB5J4oLxiCG/oaycmgsrit9pnlNdRVIj1saQ==", "kJBEuYj7oMp9A1MzoEbpeeZbPJzWhpKBdS3aWUIo6uw=", 904, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 23, the sixth and last type option.
     */
    private static String typeSixthOption() {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(23, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IlIlIlllliIIiiIlllIIlilIililliIllIIIIlliIiliIlllIIIIlIliIiIIiilIi", stringType(), "sAofBET9ToHXESLoX0xjAvfc0EXhP3o1rqXR4mYIKo7ZnrVgb5QMiJ2fK3g=", "4yqOKRhs+plE1v6MhUNb6tFLoUej1xFPdeintSDiVfA=", 905, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 24, the first argument of the color setting.
     */
    private static String colorName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(24, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iillIllilliiIliIIlIiIlIiliIiiiiiiIilililiIlIiIlli", stringType(), "l1vSmzHb5DQwwGTYp8kz+TejTqNJWgjXb9vhE6980d8rRLvi", "1bMqPhqGUyZIbSVd6kewFct64B9wK+jAW57P2QGkQj0=", 906, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 25, the second argument of the color setting.
     */
    private static String colorDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(25, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iilIIiIiIilIiIiIiIilililiiIIIiIiiiIiilIiiliillllliIIiIliliIliIllIiIiIliiii", stringType(), "6zQ+9+HJf6jkEL6xQak/LBGN/USkPhTAsb2iZR6y8Soh", "SprSqlIXfQUqyZyYBTNSbIE8j/57T+dLL7rur9fnTWU=", 907, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 26, the third argument of the color setting.
     */
    private static String colorDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(26, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIIiIlliIlIiiIllliliiiiliIilIIIiIliIIlIllIlIIlIIilIiiIIiIIlIIliliIIiIiiiIiii", stringType(), "WCzNZoh0mg82DjDcL01+GdjNV0Rvp77tLUklWinft/zcTlBwIgDFemW0sv3Oy+0HOKydaAZa7Q==", "GKm6vDJX5qcuPVCLTGV7oSekOVifubXBuVQpgAN5u6g=", 908, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 27, the first argument of the count slider.
     */
    private static String countName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(27, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIIIIIiIiiilililIlillIllllliiiIlIlIIlillIIIiIlliIiIIiIIlIliiIIii", stringType(), "R+4xWDgyd4A35Y8aiKvFwMmJQSbHv7TUGUsRAoF4MSQ1G90WQ2CMcFKvQR8elqln", "8l7nkmdEvOiewr6DWitCM7aFAyZrIrIerl/DVnk7DgY=", 909, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 28, the second argument of the count slider.
     */
    private static String countDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(28, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IliIilIliliiIlliIiillliiiiiililllilIiIlIIIlIiilliiIlllIiillIlIillIllliillililiiI", stringType(), "/Hpx6rl7epsVxmjk9G5Dx8BW8fOgreyvXCUCPIDi1vLE", "9d7Svly4Y7L+wdULhS90HetY184mQ4mYWn9nDNlO9EM=", 910, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 29, the third argument of the count slider.
     */
    private static String countDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(29, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIllliIIilliillIiIilllIiiIIiiIIIliIIiIliilIIIiiiIIlliilIIiillilllIilliIlIillIlIlllliliilIiIIII", stringType(), "gAS4A+c0DCRNKJkKWbt6l3hK2o48Sf4e8VPiNrlpYqLMWEtrPBkX/f6YlO/1cDfu3faeL6gT221hIYLAe3lsqey7b/EMKOhjHlxHk73l7sMyCyjW8nH2YDV8Ecfz3w==", "tCux+zHJOtRs7zEvFEW3IA7CmopFyu95neMH8LpqFGU=", 911, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 30, the first argument of the size slider.
     */
    private static String sizeName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(30, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "liIIlliiillilIllllliiIliIIIlIlIiIIIliiiiIIIIlIlIlilIiIlIlIIiililliIiIiiiilIIIIiIIiililliiliilI", stringType(), "SE+ca+MR8q0dkxXYcbnXE65MnXiDJmVA5zELVNrYtaRQofr7M0GmRw==", "3z9PMFg5PuAm3keY+fScKh5XYL2hcK+/HqpZeLae240=", 912, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 31, the second argument of the size slider.
     */
    private static String sizeDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(31, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIIiIllliIIIlIlilliIlliIIllillllIiiliiIlllIlIlIIlllillililiIIiIlIIllIiliiIiIilIIlllIIiiI", stringType(), "nWwgGWPXEyyO13DMfU4PJwhV1kb7jtoX8RcBqnu+FXk=", "Pf+d5Sep61+DQetW6kH3EyL3LQCk8O727Nie+KeyXKU=", 913, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 32, the third argument of the size slider.
     */
    private static String sizeDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(32, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "liiliilIiiliIiiiiIllIIIlIlIliillIIiIIlliliIIilliIillIiliIliIIll", stringType(), "Xhxi9VpWuoykaJbX6/RapTKa6CHSMQDa/3lVVwhJXuSymGfuITkNKcSg6BjvOKH5qJSlOfhAG+cI8gxBsIopVD+wwrDSlivVL5k=", "7+RyBs7wFI8kaMTFdZD7TOREyw6amoF2HP0kUI7NvGE=", 914, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 33, the first argument of the life slider.
     */
    private static String lifeName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(33, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IlIIIIlliililIIlIIIlllilIiiIIIiIililIIlliliIllllIliIIliIlIliiIllIIiliiiiIliliIlIlii", stringType(), "WF30ak1bZM6gX4zXWGL4CPlvM9FLtm8Pj89UuMQ2JSJ7aHAlp904fBgKpEYjug610g==", "Vp547OBT2OrC21+pj7AM9tVc59gHA0SOp3kAAOSDHl4=", 915, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 34, the second argument of the life slider.
     */
    private static String lifeDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(34, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIilliIIIIlIiliiIlIiiIliIlIilIllIiiIiIiIilIlllllillilliIlIlIilIlIiIiiIi", stringType(), "oROLyD3W/WxDr+4t4dUfhAbz6wJSvZuAUVXi39YZN30=", "gVJeIXYdw022NSleC1YjF2BSvA2HRJZ9dIPTcIPEAP0=", 916, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 35, the third argument of the life slider.
     */
    private static String lifeDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(35, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "ilIIliIillIIlllIiIIllllliIIIllilIIIIIiiIlIlIliiIiilililIlIliIIlliiiIIilillilliIliiIlill", stringType(), "6iKWDM/VzyP4PsPrbQRyVLcCkYy1pOiW/DXzYDyoZgvKyeMQmjX7H7tnmZtVsCxF0EQ03iPA7ebZ3l4sSxML3ZqZoRtfhXQb7zzz1viUlaDe", "OfyG1SCa3YGVKnJl4eJ0eyhiNlRcF2lz/0MeuVt9vz0=", 917, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 36, the first argument of the speed slider.
     */
    private static String speedName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(36, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIlllilIiillIlIilIIIIiIlilIlIIlIiiIllIlililIliilIliIililIliiiliiIliiiliiililIiIilll", stringType(), "lz1XXG12cNG9dLLmZYWP0QvmL4VJ5EyJt+xoMl1EfIFxK54i8P7gEQlmPoM=", "XB+WQs56SdQK6dXeAJvNjWrnafRvpGdTXdGU2D4N8B4=", 918, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 37, the second argument of the speed slider.
     */
    private static String speedDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(37, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIIlIiiIiIIIilliIiIilIiIIIIiiiiiliiIiIIIilIliiIilllliliIlllllIiiiIIlliiIIiliIIIllIlllIIiiIi", stringType(), "/GxDYBnvsQP8kXGFAbR/bz4NrQHdiq5J2NGfAWvqpjX0", "3RvBKsm0xeGBpBXXtuJcisPFv2URfxsExpvriVXQwFQ=", 919, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 38, the third argument of the speed slider.
     */
    private static String speedDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(38, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiillIIIIililiIIilIIiiiiIlliiiIlIiIIiliIiIiiiIiliIiIllilIIiIil", stringType(), "lk04FK6nNsPwJXs3XsVQSg72qUI8bd2tLwKh5dMnBFxvuz1lrySz15Sv69AvbxIx1oqzgA0EpKHyMRE2iZ09CPSnVNn3Ydukv4UFXCOgN2GDUKE/cAsULwVDzdiJtqEVYA==", "j5tbbJIWh9NCcKDE1Gi8omMCHPrMX3Z4SxsHqvVNQ3w=", 920, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 39, the first argument of the bloom toggle.
     */
    private static String bloomName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(39, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IillIlilIiliIIillIIllIIIIIIlliIllIiilillIiiiliIlIIIiiliillIiIIiIiIliIIiiiiiIllIl", stringType(), "1muZEhZUOi+Jrkj8FLEyJBEW5l7WIKn9EDBlQczM+bd/QOjqPggzIij/WT4=", "Ve2q3PCA0L2+7q39YYP2Z4dMMV5g0mty1N54Dfe4qk4=", 921, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 40, the second argument of the bloom toggle.
     */
    private static String bloomDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(40, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "ilIiIIiIlliIiIlIllIIiIiiIilIllilIIililliIiiiiIIllllIIlIillIlIliIIiilIlIIiiIIllllIIllIlIlilliIl", stringType(), "RIOCliysrR0WJyIwRlDyXP9tWm6TD/Z10Vu0nxnkptcy", "n2RHZJttYMmTNKl0h5xRxZ1tCPBcBMdm2BjMrPS8dus=", 922, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 41, the third argument of the bloom toggle.
     */
    private static String bloomDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(41, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lllillIIiIiIlilIIiIllIIiIIiiiIiIilIiiIIiliIliIllliiIIiIIIIliilIiIllIilIliIilIlIlliiliIl", stringType(), "2vVtMAvioptlJ/CRxgHVG6UIxMrEA/QfBi5OFmXWhvjqYHYmcFpsLuYhbtciC4cSN+VQpJxwcc2QL4ISM7klsSsrR1YD2Fnt4SuGBlevcD07uNdmTF9XkOgGpeBG", "sj0mcMmRMvvOtCLxz7dvluZfMN/Z6hRRX5aKN7Pbgsc=", 923, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 42, the first argument of the random rotation toggle.
     */
    private static String randomRotationName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(42, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lliIiIIIIlliIlilIiiilIiIIIIlillliiiIiIlIiililIiIliIIiIllilliIi", stringType(), "+XHv02zG/Wgy1JXYZJ9aq49aoYl5ZheB/3PFScUkB7U1EkBOKsM5eoE0G4KysOxjqNSRFSUSIcGgJ7LqFA==", "ACm3EC3xzipuy/5unngx1JX/BiPBwk+hk92mKRg/qLc=", 924, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 43, the second argument of the random rotation toggle.
     */
    private static String randomRotationDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(43, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IIIliIiiIlIliIlillIlliIlIlIllllliIliilIIillllIIIliIlIllllI", stringType(), "+v5dCUwaCmYQWOp6tOZoJpVb9iKwDUXCof61970ZS1S54bXlEDrlDhgf1g==", "VYJME999ydIcEiS9g1Nc7lymL6q7sBEnThEW/LYuqIQ=", 925, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 44, the third argument of the random rotation toggle.
     */
    private static String randomRotationDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(44, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiillIIilIIIlIliIIIIiiIiiiIlIilIliIIiiIiIilllIlIilIlIlIiIIliIiiliillIlliiIiiIIililiIIli", stringType(), "jfaOEaMBdSTq/6z3KtFutcs2NF55seLJ0OIR/t9tjcJ7a8LF5zAOmYHLyuxeaO22UCd/JH5ZKRLgdcSkNpTM0ss1nNuhrjqaF/LLjxcuCaFfZjJhispkLUY=", "0uBs7FPI/zvOcZYubSyyglzVeM+X7Bf0iPNP1nf5EtI=", 926, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 45, the first argument of the gravity toggle.
     */
    private static String gravityName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(45, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IilIiIIIIllillliIIiiiiliIliIlillliIiIIlIiiIIIliIllllilliIIl", stringType(), "qM1Jus8kaZkkDW7h5FP7JGx+LXgy3jTBklnjbzOdm9Dq5IQCk0i6ExBYaAwbHjhL", "yK2cHU1ifAS6yioaCNVFLssuhSMaVIIVla6tflNWHGE=", 927, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 46, the second argument of the gravity toggle.
     */
    private static String gravityDisplayName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(46, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "llIiiIIIlIiIiilillliiiIIIiIilIiIlliilIiIlIlillIiiiiiIlIIilIIilllIIlIIIIIIIlIiIllilliiill", stringType(), "4dEeqvjtoVVE0Q38ez4OwwLGLQf3qVOzw5+qKvi3olMDVA4=", "9UipKJG9o17NWJ0mqdoOa2L3F/tl56e55qcZQl6hOOo=", 928, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 47, the third argument of the gravity toggle. It is the last setting string used by the
     * constructor.
     */
    private static String gravityDescription() {
        CallSiteLinker linked = CallSiteLinker.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(47, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIiIllilllilIlIIIlIiIliliiililiIlliIliilIIllIiliIIllIlIIliilIIlIiIIliiliiIiIiIiillIIlil", stringType(), "aT46xYjvqRM8dIoUvEfSMdUHCY3k+2zJQcuLXxzOlp2oa/1ISybqU4aL3SDjf8cOlPbY8eD037UL8uisJSmzygmUVkbygKd8e2epQo4MKaePiBc29axvFw==", "oekfF8NrkcXVWTmUhSuyYaHoQx64aVGazNceAlHE2zg=", 929, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 48, the mode value that makes the type setting visible. It is read inside the
     * visibility lambda each time that lambda runs, and the cache means only the first read links
     * the site.
     */
    private static String typeVisibleMode() {
        CallSiteLinker linked = CallSiteLinker.cells.get(48);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(48, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lliliiilIIiIllIllIIIliIllIIllilliIIiIllliiillliIIlllillIilililiiIilIiliIlIlIlllllIIi", stringType(), "PZcM71haceo71VlI9jm1OFRh4TFXV4H/BoIPKmJ3NzC3QnvGBiIW/2xpZP/R0g==", "hzdFD5WXegYzSXfYIwTcv15Gx8k0h3u1XdLAsyQeOSA=", 936, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 49, compared with mode on every pickTexture call, so once per spawned particle. After
     * the first link, each call is a cell read plus an invoke.
     */
    private static String randomMode() {
        CallSiteLinker linked = CallSiteLinker.cells.get(49);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(49, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IiIliIIlIlIIliIIililllIiiIlliIliliIiIlilIiIIIliIlllIIIiIlilillIIil", stringType(), "PwtC5AsMZhMa1P/6SAhLKFjIR/oHpHklMW43d7/7Ikd64bu839PB7NCISg0=", "HZczAA357WDCRzkr1FzQgOvIgC6KXqLGKOzWSIcdkJI=", 930, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 50, checked last in pickTexture. It is linked only after star2, heart, crown and
     * lightning have all failed to match once.
     */
    private static String snowflakeType() {
        CallSiteLinker linked = CallSiteLinker.cells.get(50);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(50, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIllIlIIIilIlIIiliiiIIlilillilIiIllIlilIiiliIill", stringType(), "NR/nVM/8VsSHgKlgt4V0XuTpPzf9aHDTMaXhOMZ3nt1hQf0q3fmvkERrHUQ=", "Md+YHoWtxEcn5htp+5yHSoXKxYUM3pXt1BUNz2L22s4=", 935, 4), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 51, the first comparison in pickTexture outside random mode, so it is the first type
     * accessor to link on a hit.
     */
    private static String star2Type() {
        CallSiteLinker linked = CallSiteLinker.cells.get(51);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(51, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIIIlIiIiIIIllilIIillililliIlIlIlIlIiiIIiIliiiiiIIliiIliIlIIiiiliIiliIIIlilIlIiIIlilIIiliIllii", stringType(), "aw4a9yawNyI8mFJJC1nUjzq9xhtnNcL8vapZBK1AGhnFxVknSwBty9vp", "fIsSGuq4WAD3CYjLKAP7ezVabb8OUsOiGNRfz6BMXCg=", 931, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 52, the third comparison in pickTexture, made after star2 and heart.
     */
    private static String crownType() {
        CallSiteLinker linked = CallSiteLinker.cells.get(52);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(52, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "IiIlliIIIlIiliilIilIIIlliIliIIiiiiIiiIililIIIillilIiIiiiIIiilIllIIII", stringType(), "dEknPRmdG6644iFsy4e9EEwTBafzLd4ltUEZW+7RTtpNgDtWD7C/XA==", "Kx+2oqBwtEHxjTkoeXnjV3yhC5G1kQ1jU1kJQscUgbs=", 933, 0), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 53, the fourth comparison in pickTexture.
     */
    private static String lightningType() {
        CallSiteLinker linked = CallSiteLinker.cells.get(53);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(53, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIIIiillIllIiIlillIIIilliIiiiIliIiIIIiiIilIliIililIliillIiIililliilIlIIlliIililiIiIiIili", stringType(), "i/8DSJzUJvuDHL8Q0TDTxJZslQ/AsjiNgtXN1H9Y4EATLgacg6QvcA==", "0s1yVuT2PnOI3/Zl50u/dukAyfQhqQOdq+m0VS4Fdsc=", 934, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 54, the second comparison in pickTexture even though it is declared last, which is why
     * it holds the highest cell index.
     */
    private static String heartType() {
        CallSiteLinker linked = CallSiteLinker.cells.get(54);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(54, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIliilIliililllIIiIllllIlliIiiIllIilIlliIlIiIiIlilIillI", stringType(), "iShp6QUghBxPIPYcL4BjAlq6jLMN30exhzZ0rh0tU5M509NvVdoV1A==", "qQ7LlWpYsjp5ERy4y6uyZ45LKny8hKqjfV1NU1tgsiw=", 932, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // One cell per linked site; a cell holds either the resolved value or the linkage error
    private static final class CallSiteLinker {
        /**
         * There are 55 cells. Cell 0 belongs to bloomTextureNamespace and cell 1 to the bootstrap
         * handle. The other string sites use cells 2 to 54, one each in declaration order, up to
         * cell 54 for heartType. Adding a site means growing this array.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(55);
        /**
         * On success, either a CallSite (string accessors) or a MethodHandle (bootstrap handle).
         * get returns it untyped, and each caller casts it to the type it expects.
         */
        final Object value;
        /**
         * Non-null only for a failed link. Once stored, the failure is permanent for that cell.
         */
        final LinkageError error;

        CallSiteLinker(Object object, LinkageError linkageError) {
            this.value = object;
            this.error = linkageError;
        }

        /**
         * Stores the entry only if the cell is still empty, then returns whatever the cell holds.
         * When two threads race, both return the winner's entry, so one index never produces two
         * different results.
         */
        static CallSiteLinker keep(int n, Object object, LinkageError linkageError) {
            cells.compareAndSet(n, null, new CallSiteLinker(object, linkageError));
            return cells.get(n);
        }

        /**
         * Rethrows the stored error on every call instead of returning null. An accessor whose
         * link failed keeps failing the same way.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs the bootstrap handle and returns its CallSite only after two checks. The second
         * argument after the handle list, index 2, must be the expected MethodType.
         */
        static Object site(MethodHandle methodHandle, Object ... objectArray) {
            try {
                Object object = methodHandle.invokeWithArguments(objectArray);
                // A bootstrap result that is not a CallSite is rejected here. The
                // ClassCastException is then wrapped as a BootstrapMethodError by the catch below.
                if (!(object instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Compares the target's type with the requested type, so a later invokeExact with
                // ()String cannot fail with a type mismatch at the call.
                if (!((CallSite)object).getTarget().type().equals(objectArray[2])) {
                    throw new WrongMethodTypeException();
                }
                return object;
            }
            catch (Error error) {
                // Errors, including LinkageErrors, pass through unchanged, so callers cache the
                // original error.
                throw error;
            }
            catch (Throwable throwable) {
                // All other throwables, including the two checks above, become a
                // BootstrapMethodError. That is a LinkageError, which is what the accessors' catch
                // blocks expect.
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Runs a bootstrap handle whose first parameter is a Lookup. It then passes the result
         * through an identity handle for the class at index 2, which converts the value to that
         * class or throws if it cannot.
         */
        static Object constant(MethodHandle methodHandle, Object ... objectArray) {
            try {
                // Rejects handles with fewer than two parameters or whose first parameter is not
                // exactly Lookup, before invoking anything.
                if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // invoke on the identity handle adapts the argument to the class at index 2. An
                // incompatible result throws, and that throwable is wrapped by the catch below.
                return MethodHandles.identity((Class<?>)objectArray[2]).invoke(methodHandle.invokeWithArguments(objectArray));
            }
            catch (Error error) {
                throw error;
            }
            catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Maps a reflective failure to the LinkageError a direct link would have thrown. A cause
         * that is already a LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError)reflectiveOperationException.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it for access,
            // missing-method and missing-field failures, and the last match wins.
            LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            if (reflectiveOperationException instanceof IllegalAccessException) {
                linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The cause is the underlying cause when there is one, otherwise the reflective
            // exception itself, so the stack trace keeps the original failure.
            linkageError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return linkageError;
        }

        /**
         * Throws any throwable without declaring it, because T is inferred as an unchecked type at
         * each call site. It never returns, and the RuntimeException return type only lets callers
         * write throw before the call.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }
}
