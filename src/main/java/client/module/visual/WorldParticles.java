/*
 * Keeps a pool of decorative particles around the local player, advances it every game tick and
 * draws it every world frame. onTick runs updateParticles, which ages, moves and culls particles
 * by wall-clock time, and then spawnParticles, which adds new ones from a fractional rate credit
 * capped by the amount setting. The static renderInWorld hook forwards to render, which
 * interpolates each particle between its saved previous state and its current state. It then draws
 * each one as a camera-facing textured quad or a rotating translucent cube. Every label, option
 * and texture namespace string comes from a static getter that links a call site once and caches
 * it in Linkage$.cells.
 */
package client.module.visual;

import config.setting.BooleanSetting;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import client.module.Module;
import net.minecraft.class_2960;

import config.setting.ModeSetting;
import config.setting.SliderOption;
import config.setting.ColorSetting;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.Color;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_10142;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

/**
 * Визуальные частицы мира
 * Отображает разнообразные частицы в мире вокруг игрока
 */
@ModuleInfo(
		name = "World Particles",
		id = "world_particles",
		description = "Красивые частицы по миру с большим радиусом",
		category = ModuleCategory.VISUAL
)
public class WorldParticles extends Module {
	/**
	 * Identifier of the halo sprite. drawBillboard checks for this exact identifier to switch to
	 * additive blending and to avoid drawing a second halo under a halo. All of these identifiers
	 * are built during class initialization, so a linkage failure in any namespace getter surfaces
	 * as a failed initialization of the class.
	 */
	private static final class_2960 BLOOM_TEXTURE = class_2960.method_60655(bloomTextureNamespace(), "textures/bloom.png");
	/**
	 * Default sprite. getTexture returns it for any type name that matches none of its five cases,
	 * including the cube type, whose particles are drawn as cubes and never use their texture.
	 */
	private static final class_2960 STAR1_TEXTURE = class_2960.method_60655(star1TextureNamespace(), "textures/particles/star1.png");
	/**
	 * The five identifiers from here down are reachable only through getTexture's name match, and
	 * each is tied to one of the texture type getters.
	 */
	private static final class_2960 STAR2_TEXTURE = class_2960.method_60655(star2TextureNamespace(), "textures/particles/star2.png");
	private static final class_2960 HEART_TEXTURE = class_2960.method_60655(heartTextureNamespace(), "textures/particles/heart.png");
	private static final class_2960 CROWN_TEXTURE = class_2960.method_60655(crownTextureNamespace(), "textures/particles/crown.png");
	private static final class_2960 LIGHTNING_TEXTURE = class_2960.method_60655(lightningTextureNamespace(), "textures/particles/lightning.png");
	private static final class_2960 SNOWFLAKE_TEXTURE = class_2960.method_60655(snowflakeTextureNamespace(), "textures/particles/snowflake.png");

	/**
	 * These strings are resolved at class initialization in declaration order, after the texture
	 * identifiers. Each getter fills its own cell in Linkage$.cells the first time it runs.
	 */
	private static final String SELECTED = selectedText();
	private static final String RANDOM = randomText();

	private static final String FLOATING = floatingText();
	private static final String SNOW = snowText();

	private static final String STAR_1 = star1Text();
	private static final String STAR_2 = star2Text();

	private static final String HEART = heartText();
	private static final String CROWN = crownText();

	private static final String LIGHTNING = lightningText();

	private static final String SNOWFLAKE = snowflakeText();
	private static final String CUBES = cubesText();

	/**
	 * Seven-entry pool for random mode. pickType draws an index with nextInt(7), so each entry has
	 * a one-in-seven chance per spawn. An entry is compared with cubeType and the texture type
	 * getters, and an entry equal to none of them yields the default sprite.
	 */
	private static final String[] TYPES = {
			typesFirstEntry(), typesSecondEntry(), typesThirdEntry(), typesFourthEntry(),
			typesFifthEntry(), typesSixthEntry(), typesSeventhEntry()
	};

	/**
	 * Static handle for renderInWorld, which has no instance of its own. Each constructor call
	 * overwrites it, so the most recently built module receives the render calls.
	 */
	private static WorldParticles INSTANCE;

	/**
	 * Chooses between a fixed type and a random pick. pickType reads it on every spawn, and the
	 * visibility rule of type reads it too.
	 */
	public final ModeSetting mode;
	/**
	 * Selected particle type name. pickType returns it directly when random mode is off, and
	 * createParticle compares it with cubeType and passes it to getTexture.
	 */
	public final ModeSetting type;
	/**
	 * Read only at spawn. A particle created under the snow option keeps snow motion for its whole
	 * life, even if this setting changes later.
	 */
	public final ModeSetting physics;
	/**
	 * Base color for new particles when rainbow is off. Only its low 24 bits are used.
	 */
	public final ColorSetting color;
	/**
	 * When true, each new particle takes a hue from rainbowColor instead of a jittered base color.
	 */
	public final BooleanSetting rainbow;
	/**
	 * Upper bound on pool size. spawnParticles enforces it both by stopping spawns and by trimming
	 * the oldest entries.
	 */
	public final SliderOption amount;
	/**
	 * Particles per second, fed into spawnAccumulator once per tick.
	 */
	public final SliderOption spawnRate;
	/**
	 * Maximum particles drawn per frame. It is separate from amount, so a large pool can be
	 * thinned on screen without removing particles.
	 */
	public final SliderOption renderLimit;
	/**
	 * Horizontal spawn radius. It also widens the update cull distance and the render cutoff.
	 */
	public final SliderOption radius;
	/**
	 * Vertical extent of the spawn band, used differently for snow and floating particles.
	 */
	public final SliderOption height;
	/**
	 * Base edge length, scaled per particle by type and a random factor.
	 */
	public final SliderOption size;
	/**
	 * Scales initial velocities, sway amplitude and sway phase rate. It is read live during
	 * updates, so changing it alters the sway of existing particles but not their stored
	 * velocities.
	 */
	public final SliderOption speed;
	/**
	 * Used only by snow physics, both for the initial drift velocity and for the per-update sway.
	 */
	public final SliderOption wind;
	/**
	 * Gates halos in render and scales their alpha in both halo paths.
	 */
	public final SliderOption glow;
	/**
	 * Multiplies the age fade in render to give each particle's drawn alpha.
	 */
	public final SliderOption opacity;

	/**
	 * Single generator for positions, velocities, sizes, lifetimes, colors, rotations and random
	 * type choice.
	 */
	private final Random random = new Random();
	/**
	 * The order follows creation. spawnParticles appends, and removals leave the rest in place, so
	 * index 0 is the oldest live particle. render walks the list in this order, so the renderLimit
	 * cut drops the newest particles first.
	 */
	private final List<Particle> particles = new ArrayList<Particle>();
	/**
	 * System.nanoTime value of the last update, or 0 when no baseline exists. updateParticles
	 * treats 0 as the signal to record a time instead of moving anything.
	 */
	private long lastUpdateNs;
	/**
	 * Fractional spawn credit carried across ticks. Each whole unit pays for one particle.
	 */
	private double spawnAccumulator;

	/**
	 * Registers the settings in declaration order, then publishes the instance for the static
	 * render hook.
	 */
	public WorldParticles() {
		// Two modes. mode.is is called with randomTypeMode to switch pickType to the TYPES pool,
		// and with typeVisibleMode to decide whether the type setting is shown.
		mode = add(new ModeSetting(modeName(), modeDisplayName(), modeDescription(), modeDefault(),
				new String[]{modeFirstOption(), modeSecondOption()}));
		// Seven option strings, the same count as TYPES.
		type = add(new ModeSetting(typeName(), typeDisplayName(), typeDescription(), typeDefault(),
				new String[]{typeFirstOption(), typeSecondOption(), typeThirdOption(), typeFourthOption(),
						typeFifthOption(), typeSixthOption(), typeSeventhOption()}));
		// Two options. Only a value for which physics.is(snowPhysics()) holds gives snow motion;
		// anything else gives the floating sway.
		physics = add(new ModeSetting(physicsName(), physicsDisplayName(), physicsDescription(), physicsDefault(),
				new String[]{physicsFirstOption(), physicsSecondOption()}));
		// The default 0xFF7BE7FF carries a full alpha byte. createParticle masks it off with &
		// 0xFFFFFF before jittering, leaving 0x7BE7FF.
		color = add(new ColorSetting(colorName(), colorDisplayName(), colorDescription(), 0xFF7BE7FF));
		rainbow = add(new BooleanSetting(rainbowName(), rainbowDisplayName(), rainbowDescription(), false));
		// With the default 120, the pool stops growing at 120 particles. Lowering the value to 60
		// makes the next spawnParticles call remove the 60 oldest.
		amount = add(new SliderOption(amountName(), amountDisplayName(), amountDescription(), 120.0, 30.0, 260.0, 5.0));
		// With 24 per second, each tick adds 24 / 20 = 1.2 credit. The credit goes 1.2, 1.4, 1.6,
		// 1.8, 2.0, so four ticks spawn one particle and every fifth spawns two.
		spawnRate = add(new SliderOption(spawnRateName(), spawnRateDisplayName(), spawnRateDescription(), 24.0, 2.0, 90.0, 1.0));
		// The default 120 also sets the halo budget: only the first 96 drawn particles, 80 percent
		// of 120, may get a halo.
		renderLimit = add(new SliderOption(renderLimitName(), renderLimitDisplayName(), renderLimitDescription(), 120.0, 40.0, 220.0, 5.0));
		// The default 40 gives a spawn disc of radius 40, an update cull at 40 + 28 = 68 from the
		// player and a render cutoff at min(40 + 12, 72) = 52 from the camera.
		radius = add(new SliderOption(radiusName(), radiusDisplayName(), radiusDescription(), 40.0, 8.0, 128.0, 1.0, "m"));
		// The default 16 puts floating spawns from 0.35 × 16 below to 0.65 × 16 above, that is
		// −5.6 to 10.4, before the extra 1.0 lift. Snow spawns fall between 5.6 and 21.6.
		height = add(new SliderOption(heightName(), heightDisplayName(), heightDescription(), 16.0, 4.0, 64.0, 1.0, "m"));
		// The default 0.62 gives sprite particles an edge of 0.62 × 0.72 × 0.75 ≈ 0.33 up to 0.62
		// × 0.72 × 1.30 ≈ 0.58. Cubes range from 0.47 to 0.81.
		size = add(new SliderOption(sizeName(), sizeDisplayName(), sizeDescription(), 0.62, 0.12, 2.8, 0.02, "m"));
		// The default 0.55 makes the sway phase advance at 0.75 + 0.55 × 0.45 ≈ 1.0 per second of
		// age.
		speed = add(new SliderOption(speedName(), speedDisplayName(), speedDescription(), 0.55, 0.05, 2.5, 0.05));
		// Zero is allowed. It removes all sideways drift from snow particles, both in the spawn
		// velocity and in the per-update sway.
		wind = add(new SliderOption(windName(), windDisplayName(), windDescription(), 0.22, 0.0, 2.0, 0.05));
		// Halos are skipped when this is 0.01 or less. Above that it multiplies halo alpha, so 2.0
		// doubles the alpha relative to 1.0.
		glow = add(new SliderOption(glowName(), glowDisplayName(), glowDescription(), 0.85, 0.0, 2.0, 0.05));
		// The minimum of 0.05 keeps a fully faded-in particle at 0.05 alpha, above the 0.01 level
		// at which render skips it.
		opacity = add(new SliderOption(opacityName(), opacityDisplayName(), opacityDescription(), 0.82, 0.05, 1.0, 0.05));
		// Set before the visibility rule is attached. From here on, renderInWorld can reach this
		// object.
		INSTANCE = this;
		// the particle type choice is only shown in one of the modes
		type.visibleWhen(() -> mode.is(typeVisibleMode()));
	}


    /**
     * Entry point for the world render event. It draws nothing while no module is registered or
     * the module is disabled.
     */
    public static void renderInWorld(WorldRenderContext context) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }

        // Update and spawn code dereference field_1724 and field_1687, and render dereferences the
        // matrix stack and camera, so a frame missing any of them is skipped rather than failing.
        if (mc.field_1724 == null || mc.field_1687 == null || context.matrixStack() == null || context.camera() == null) {
            return;
        }

        INSTANCE.render(context);
    }

    /**
     * Resetting lastUpdateNs makes the next update record a fresh baseline instead of measuring
     * the time spent disabled. Zeroing the credit prevents a burst of spawns on re-enable.
     */
    @Override
    protected void onDisable() {
        particles.clear();
        lastUpdateNs = 0L;
        spawnAccumulator = 0.0;
    }

    // ==================== ОБНОВЛЕНИЕ ====================

    @Override
    public void onTick() {
        // Outside a game session the pool and timing state are dropped, as in onDisable, so a
        // later session starts empty.
        if (!isInGame()) {
            particles.clear();
            lastUpdateNs = 0L;
            spawnAccumulator = 0.0;
            return;
        }

        // Updating before spawning means particles created this tick are neither aged nor moved
        // until the next tick.
        updateParticles(System.nanoTime());
        spawnParticles();
    }

    /**
     * Advances every particle by real elapsed time rather than a fixed tick step, then either
     * removes it or moves and rotates it. render also calls it when no baseline exists yet.
     */
    private void updateParticles(long nowNs) {
        // The first call has nothing to measure against, so it stores the time and leaves every
        // particle untouched.
        if (lastUpdateNs == 0L) {
            lastUpdateNs = nowNs;
            return;
        }

        // Example: two calls 50 ms apart give 50,000,000 / 1,000,000,000 = 0.05 seconds.
        float dt = (nowNs - lastUpdateNs) / 1_000_000_000f;
        lastUpdateNs = nowNs;
        // Clamping to 0..0.08 limits a stall. A 0.5-second gap advances particles by only 0.08
        // seconds, so they do not leap across the scene, and a backwards reading gives zero.
        dt = class_3532.method_15363(dt, 0f, 0.08f);

        // Culling here uses the player's position, while render's distance cut uses the camera
        // position.
        class_243 playerPos = mc.field_1724.method_19538();
        // The 28-block margin past the spawn radius lets particles drift outward for a while
        // before removal. Comparing squared distances avoids a square root per particle.
        double maxRadius = radius.get().doubleValue() + 28.0;
        double maxRadiusSq = maxRadius * maxRadius;

        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();

            // The previous state is copied before removal or movement, so render can interpolate
            // between the last update and this one. All three angles are saved because cubes
            // rotate on every axis.
            particle.prevPos = particle.pos;
            particle.prevRotationX = particle.rotationX;
            particle.prevRotationY = particle.rotationY;
            particle.prevRotationZ = particle.rotationZ;

            // Age is in seconds. The removal test runs before movement, so a particle past its
            // life or beyond the cull distance is never moved again.
            particle.age += dt;
            if (particle.age >= particle.life || playerPos.method_1025(particle.pos) > maxRadiusSq) {
                // iterator.remove lets the walk continue safely and keeps the remaining particles
                // in order.
                iterator.remove();
                continue;
            }

            // The seed offset, 0 to 1000, desynchronizes the particles. The phase rate reads speed
            // live on every update.
            double t = particle.seed + particle.age * (0.75 + speed.get().doubleValue() * 0.45);

            class_243 velocity = particle.velocity;
            // For floating particles, velocity is multiplied by dt, and a sine and cosine sway is
            // added with amplitudes up to 0.028 × speed horizontally and 0.012 × speed vertically.
            // With speed 0.55, the horizontal term is at most about 0.0154.
            if (!particle.snow) {
                double speedValue = speed.get().doubleValue();
                double dx = Math.sin(t * 0.72) * 0.028 * speedValue + velocity.field_1352 * dt;
                double dy = Math.cos(t * 0.55) * 0.012 * speedValue + velocity.field_1351 * dt;
                double dz = Math.cos(t * 0.81) * 0.028 * speedValue + velocity.field_1350 * dt;
                particle.pos = particle.pos.method_1031(dx, dy, dz);
            } else {
                // For snow, the x sway follows phase t and the z sway follows 0.7 × t, both scaled
                // by wind, on top of the stored falling velocity times dt.
                double dx = Math.sin(t) * 0.018 * wind.get().doubleValue();
                particle.pos = particle.pos.method_1031(velocity.field_1352 * dt + dx, velocity.field_1351 * dt, velocity.field_1350 * dt + Math.cos(t * 0.7) * 0.012 * wind.get().doubleValue());

                // A snow particle disappears as soon as the block just under it is not air, so
                // flakes vanish on reaching a surface instead of sinking through it.
                if (isSolidBelow(particle.pos, particle.size)) {
                    iterator.remove();
                    continue;
                }
            }

            // Angular speeds are in degrees per second. For example, dt 0.05 at speed 20 turns the
            // particle by 1 degree.
            particle.rotationX += particle.rotationSpeedX * dt;
            particle.rotationY += particle.rotationSpeedY * dt;
            particle.rotationZ += particle.rotationSpeedZ * dt;
        }
    }

    /**
     * Adds particles from the rate credit, then trims the pool down to the amount setting.
     */
    private void spawnParticles() {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        // The credit grows even while the pool is full, because only a spawn subtracts from it.
        // Once space opens, the loop below can release a burst, bounded by its per-tick cap.
        spawnAccumulator += spawnRate.get().doubleValue() / 20.0;

        int maxAmount = amount.get().intValue();

        int spawnedThisTick = 0;
        // The conditions short-circuit from left to right. However large the credit, at most 24
        // particles are added in one tick.
        while (spawnAccumulator >= 1.0 && particles.size() < maxAmount && spawnedThisTick++ < 24) {
            spawnAccumulator -= 1.0;
            particles.add(createParticle());
        }

        // Trimming from index 0 removes the oldest particles first. In practice this runs only
        // after amount is lowered below the current pool size.
        while (particles.size() > maxAmount) {
            particles.remove(0);
        }
    }

    /**
     * Builds one particle. It picks a type, finds an air spot in a ring around the player, then
     * rolls velocity, size, life, color and rotation.
     */
    private Particle createParticle() {
        String targetType = pickType();

        // The cube flag selects a wider no-spawn zone, full size scaling and its own set of
        // rotation speeds.
        boolean smart = targetType.equals(cubeType());
        // Physics is read once here, so changing it later leaves existing particles in their
        // original mode.
        boolean snow = physics.is(snowPhysics());

        class_243 playerPos = mc.field_1724.method_19538();
        double radius = this.radius.get().doubleValue();
        double height = this.height.get().doubleValue();

        class_243 pos;
        // Cubes keep out of a larger inner circle: with radius 40 it is min(8, 7.2) = 7.2 blocks.
        // Every other type uses 1.5.
        double minDist = smart ? Math.min(8.0, radius * 0.18) : 1.5;

        // Rejection sampling draws a point in the square of half-width radius and retries until it
        // lies between minDist and radius. radius is at least 8, where minDist is at most 1.5, so
        // an acceptable point always exists and the loop ends.
        while (true) {
            double dx = (random.nextDouble() - 0.5) * 2.0 * radius;
            double dz = (random.nextDouble() - 0.5) * 2.0 * radius;
            double d2 = dx * dx + dz * dz;
            if (d2 < minDist * minDist) continue;
            if (d2 > radius * radius) continue;

            // Snow starts above the player so it has room to fall. Floating particles straddle the
            // player's height.
            double baseY = snow ? height * 0.35 + random.nextDouble() * height : (random.nextDouble() - 0.35) * height;
            // The extra 1.0 raises the spawn point above the player's feet.
            pos = playerPos.method_1031(dx, baseY + 1.0, dz);
            break;
        }

        // Поднимаем частицу вверх, пока она не окажется в воздухе
        for (int i = 0; i < 8; i++) {
            // Each step checks the block containing the current point and moves up one block if
            // that block is not air. After eight tries the point is kept, even if it is still
            // inside a block.
            class_2338 blockPos = class_2338.method_49638(pos);
            if (mc.field_1687.method_8320(blockPos).method_26215()) {
                break;
            }
            pos = pos.method_1031(0.0, 1.0, 0.0);
        }

        class_243 velocity;
        double speedValue = speed.get().doubleValue();
        // Snow falls at 1.35 × speed plus up to 0.45 × speed per second. With speed 0.55 that is
        // 0.74 to 0.99 blocks per second, with horizontal drift of at most 0.0125 × wind.
        if (snow) {
            velocity = new class_243((random.nextDouble() - 0.5) * 0.025 * wind.get().doubleValue(), -1.35 * speedValue - random.nextDouble() * 0.45 * speedValue, (random.nextDouble() - 0.5) * 0.025 * wind.get().doubleValue());
        } else {
            // Floating particles get a small random drift in every direction, at most 0.0175 ×
            // speed horizontally and 0.009 × speed vertically per second.
            velocity = new class_243((random.nextDouble() - 0.5) * 0.035 * speedValue, (random.nextDouble() - 0.5) * 0.018 * speedValue, (random.nextDouble() - 0.5) * 0.035 * speedValue);
        }

        // A random factor of 0.75 to 1.30 varies the sizes, and non-cube types are shrunk to 72
        // percent.
        float size = this.size.get().floatValue() * (smart ? 1.0f : 0.72f) * (0.75f + random.nextFloat() * 0.55f);
        // Lifetimes are in seconds of age, because age grows by dt in seconds: snow lives 24 to
        // 34, other particles 9 to 16.
        float life = snow ? 24.0f + random.nextFloat() * 10.0f : 9.0f + random.nextFloat() * 7.0f;

        // Cube particles still receive a texture, the default sprite, but render never draws it
        // for them.
        class_2960 texture = getTexture(targetType);
        // Rainbow picks a random hue offset. Otherwise the base color is jittered by up to ±6
        // percent brightness. Either way the color is fixed at spawn.
        int color = rainbow.get().booleanValue() ? rainbowColor(random.nextFloat() * 360f) : jitterColor(this.color.get().intValue() & 0xFFFFFF, 0.12f);

        // The arguments after life are the sway seed (0 to 1000), three start angles (0 to 360)
        // and three angular speeds. Cubes get up to ±16, ±22 and ±14 degrees per second on x, y
        // and z; other types get ±11, ±9 and ±32.5.
        return new Particle(pos, velocity, texture, smart, snow, color, size, life, random.nextFloat() * 1000.0f, random.nextFloat() * 360.0f, random.nextFloat() * 360.0f, random.nextFloat() * 360.0f, (random.nextFloat() - 0.5f) * (smart ? 32.0f : 22.0f), (random.nextFloat() - 0.5f) * (smart ? 44.0f : 18.0f), (random.nextFloat() - 0.5f) * (smart ? 28.0f : 65.0f));
    }

    /**
     * Draws the pool with blending and depth test on, depth writes off and face culling off, then
     * resets the state. Particles are visited in list order until renderLimit of them have been
     * drawn.
     */
    private void render(WorldRenderContext ctx) {

        // If rendering starts before any tick has stored a baseline, this call stores it, and the
        // first tick's dt is measured from here.
        if (lastUpdateNs == 0L) updateParticles(System.nanoTime());

        class_4587 matrices = ctx.matrixStack();
        class_4184 camera   = ctx.camera();
        class_243 camPos    = camera.method_19326();
        // Interpolation fraction: 0 shows the previous state and 1 the current one. When the
        // counter is missing, 1 shows the latest update as it is.
        float tick           = ctx.tickCounter() != null
                ? ctx.tickCounter().method_60637(true)
                : 1.0f;

        // remember the depth state so it can be restored afterwards
        int   prevDepthFunc = GL11.glGetInteger(GL11.GL_DEPTH_FUNC);
        // The depth function and write mask are read before anything changes them, because they
        // are restored to exactly these values afterwards.
        boolean prevDepthMask = GL11.glGetBoolean(GL11.GL_DEPTH_WRITEMASK);


        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With culling off, cube faces and quads show from both sides, whichever way their
        // vertices wind.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();

        // LEQUAL keeps fragments at exactly equal depth visible.
        RenderSystem.depthFunc(GL11.GL_LEQUAL);

        // Translucent particles test depth against the world but do not write it, so one particle
        // never hides another drawn later behind it.
        RenderSystem.depthMask(false);

        // A neutral shader color lets the vertex colors alone decide tint and alpha.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        int rendered  = 0;
        int limit     = renderLimit.get().intValue();
        // Capped at 72 blocks: a radius of 128 would otherwise give 140.
        double maxDist = Math.min(radius.get().doubleValue() + 12.0, 72.0);
        double maxDistSq = maxDist * maxDist;

        // Skipped particles, whether faded or too far, do not count toward the limit.
        for (Particle p : particles) {
            if (rendered >= limit) break;

            // The age fade from getScale times the opacity setting.
            float baseAlpha = getScale(p) * opacity.get().floatValue();
            if (baseAlpha <= 0.01f) continue;


            // Distance uses the interpolated position, so the cut matches what is actually drawn.
            class_243 renderPos = lerpVec(p.prevPos, p.pos, tick);
            double distSq   = camPos.method_1025(renderPos);
            if (distSq > maxDistSq) continue;

            // glow only for the first 80% of the limit and within 38 blocks
            boolean doBloom = glow.get().doubleValue() > 0.01
                    && rendered < limit * 0.8
                    && distSq   < 1444.0;

            // Cubes use all three interpolated angles. Sprites use only the z angle, as a roll
            // around the view axis.
            if (p.cube) {
                drawCubeParticle(matrices, camPos, renderPos, p, baseAlpha, tick, doBloom);
            } else {
                drawBillboard(matrices, camera, camPos, renderPos,
                        p.texture, p.rgb, p.size, baseAlpha,
                        lerpFloat(p.prevRotationZ, p.rotationZ, tick),
                        doBloom);
            }
            // Counts only particles that were actually drawn.
            rendered++;
        }


        // Line width, culling, blending and shader color are set to fixed values rather than their
        // values before render. The depth function and mask are restored exactly.
        RenderSystem.lineWidth(1f);
        RenderSystem.depthFunc(prevDepthFunc);
        RenderSystem.depthMask(prevDepthMask);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }


    /**
     * Builds a model matrix at the particle and rotates it. It draws the six translucent faces in
     * one batch and the edge and diagonal lines in another, then optionally adds a halo sprite.
     */
    private void drawCubeParticle(class_4587 matrices,
                                  class_243 camPos, class_243 renderPos,
                                  Particle p, float alpha, float tick,
                                  boolean bloom) {
        // The matching pop comes before the halo, so the halo is neither translated twice nor
        // rotated with the cube.
        matrices.method_22903();
        // Offsets are taken relative to the camera, matching a camera-relative matrix stack, so
        // large world coordinates never enter the float matrix.
        matrices.method_22904(
                renderPos.field_1352 - camPos.field_1352,
                renderPos.field_1351 - camPos.field_1351,
                renderPos.field_1350 - camPos.field_1350);

        // Rotations are applied x, then y, then z, each interpolated with the same fraction as the
        // position.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(
                lerpFloat(p.prevRotationX, p.rotationX, tick)));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(
                lerpFloat(p.prevRotationY, p.rotationY, tick)));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(
                lerpFloat(p.prevRotationZ, p.rotationZ, tick)));

        Matrix4f mat  = matrices.method_23760().method_23761();
        // The half edge centers the cube on the particle.
        float    half = p.size * 0.5f;


        // Faces are faint, at alpha × 0.18, so the lines dominate.
        float[] solidC = colorToFloats(p.rgb, alpha * 0.18f);


        // Edges are brighter: each channel is scaled by 1.35 and clamped by scaleColor, at alpha ×
        // 0.72. For example, a channel of 200 becomes 255.
        float[] linesC = colorToFloats(scaleColor(p.rgb, 1.35f), alpha * 0.72f);

        // Diagonals are darker, at 0.85 per channel and alpha × 0.42.
        float[] linesC2 = colorToFloats(scaleColor(p.rgb, 0.85f), alpha * 0.42f);


        // The faces are flat colored, so this shader and vertex format carry position and color
        // but no texture coordinates.
        RenderSystem.setShader(class_10142.field_53876);
        class_287 fill = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1576);

        // Six faces of four vertices each give 24 vertices.
        drawCube(fill, mat, -half, -half, -half, half, half, half, solidC);

        // The filled batch is submitted before the line batch starts, so the two formats never
        // mix.
        class_286.method_43433(fill.method_60800());


        // The wider line applies to the cube edges. render resets it to 1 at the end.
        RenderSystem.lineWidth(1.35f);
        // This buffer consumes vertices in pairs, which is why drawTriangle emits exactly two per
        // call.
        class_287 lines = class_289.method_1348()
                .method_60827(class_293.class_5596.field_29344, class_290.field_1576);

        // Twelve edges and then four diagonals give 24 + 8 = 32 vertices in one batch.
        drawStar(lines, mat, -half, -half, -half, half, half, half, linesC);
        drawHalfStar(lines, mat, -half, -half, -half, half, half, half, linesC2);

        class_286.method_43433(lines.method_60800());

        // Restores the stack to its state before the translation and rotations.
        matrices.method_22909();


        if (bloom) {
            // The halo is twice the cube size, at alpha × 0.32 × glow, with no roll and bloom
            // false. With alpha 0.8 and glow 0.85 it is drawn at about 0.218. The camera here
            // comes from field_1773 rather than from the render context.
            drawBillboard(matrices, mc.field_1773.method_19418(), camPos,
                    renderPos, BLOOM_TEXTURE, p.rgb,
                    p.size * 2.0f, alpha * 0.32f * glow.get().floatValue(),
                    0f, false);
        }
    }


    /**
     * Draws one square sprite of edge size, facing the camera and rolled by roll degrees around
     * the view axis. When bloom is true, a larger halo is drawn first.
     */
    private void drawBillboard(class_4587 matrices,
                               class_4184 camera, class_243 camPos, class_243 renderPos,
                               class_2960 texture, int rgb, float size,
                               float alpha, float roll, boolean bloom) {
        // Very faint sprites are skipped. The 0.004 limit lies below render's 0.01 cut, so it
        // mainly catches scaled-down halos.
        if (alpha <= 0.004f) return;

        // larger additive halo drawn underneath the sprite
        if (bloom && !texture.equals(BLOOM_TEXTURE)) {
            // Example: size 0.5, alpha 0.8, glow 0.85 and roll 40 give a halo of size 0.925, alpha
            // 0.17 and roll 8. The inner call passes the halo texture and bloom false, so it
            // cannot recurse again.
            drawBillboard(matrices, camera, camPos, renderPos,
                    BLOOM_TEXTURE, rgb, size * 1.85f,
                    alpha * 0.25f * glow.get().floatValue(),
                    roll * 0.2f, false);
        }

        // The halo texture blends additively (source alpha, one), so overlapping glows brighten.
        // Every other sprite uses the default alpha blend.
        boolean additive = texture.equals(BLOOM_TEXTURE);
        if (!additive) RenderSystem.defaultBlendFunc();
        else            RenderSystem.blendFunc(
                GlStateManager.class_4535.SRC_ALPHA,
                GlStateManager.class_4534.ONE);

        matrices.method_22903();
        matrices.method_22904(
                renderPos.field_1352 - camPos.field_1352,
                renderPos.field_1351 - camPos.field_1351,
                renderPos.field_1350 - camPos.field_1350);
        // The camera rotation turns the quad's plane toward the viewer. The roll applied after it
        // stays within that plane.
        matrices.method_22907(camera.method_23767());
        matrices.method_22907(class_7833.field_40718.rotationDegrees(roll));

        Matrix4f mat = matrices.method_23760().method_23761();
        // The half size centers the quad on the particle.
        float   half = size * 0.5f;

        // Any alpha bits in rgb are ignored; the separate alpha argument is used instead.
        float r = ((rgb >> 16) & 0xFF) / 255f;
        float g = ((rgb >> 8)  & 0xFF) / 255f;
        float b = (rgb & 0xFF)         / 255f;

        // Selects a textured shader and binds the sprite to unit 0 before any vertex is written.
        RenderSystem.setShader(class_10142.field_53880);
        RenderSystem.setShaderTexture(0, texture);

        // Each vertex carries position, texture coordinate and color, four to a quad.
        class_287 buf = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1575);

        // v runs from 1 on the bottom edge to 0 on the top, so the texture appears upright.
        buf.method_22918(mat, -half, -half, 0).method_22913(0, 1).method_22915(r, g, b, alpha);
        buf.method_22918(mat,  half, -half, 0).method_22913(1, 1).method_22915(r, g, b, alpha);
        buf.method_22918(mat,  half,  half, 0).method_22913(1, 0).method_22915(r, g, b, alpha);
        buf.method_22918(mat, -half,  half, 0).method_22913(0, 0).method_22915(r, g, b, alpha);

        class_286.method_43433(buf.method_60800());
        matrices.method_22909();

        // Restores the default blend after an additive draw, so later draws do not stay additive.
        if (additive) RenderSystem.defaultBlendFunc();
    }


    /**
     * Emits six four-vertex faces in one color: top, bottom, the two z faces, then the two x
     * faces. render turns culling off, so the winding of a face does not affect its visibility.
     */
    private void drawCube(class_287 buf, Matrix4f mat,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2, float[] c) {

        drawQuad(buf, mat,
                x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1, c);

        drawQuad(buf, mat,
                x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2, c);
        drawQuad(buf, mat,
                x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1, c);
        drawQuad(buf, mat,
                x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2, c);
        drawQuad(buf, mat,
                x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1, c);
        drawQuad(buf, mat,
                x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2, c);
    }

    // Draws the twelve edges of the box spanned by the two corners
    private void drawStar(class_287 buffer, Matrix4f matrix,
                          float x1, float y1, float z1, float x2, float y2, float z2, float[] color) {

        drawTriangle(buffer, matrix, x1, y1, z1, x2, y1, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x2, y1, z2, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x1, y1, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x1, y1, z1, color);
        drawTriangle(buffer, matrix, x1, y2, z1, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y2, z1, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x2, y2, z2, x1, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y2, z2, x1, y2, z1, color);

        drawTriangle(buffer, matrix, x1, y1, z1, x1, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x1, y2, z2, color);
    }

    /**
     * Emits the four space diagonals as line pairs, each joining a corner to the opposite corner.
     */
    private void drawHalfStar(class_287 buffer, Matrix4f matrix,
                              float x1, float y1, float z1, float x2, float y2, float z2, float[] color) {
        drawTriangle(buffer, matrix, x1, y1, z1, x2, y2, z2, color);
        drawTriangle(buffer, matrix, x2, y1, z1, x1, y2, z2, color);
        drawTriangle(buffer, matrix, x1, y1, z2, x2, y2, z1, color);
        drawTriangle(buffer, matrix, x2, y1, z2, x1, y2, z1, color);
    }

    /**
     * Appends four vertices with the same RGBA, so the caller's buffer format must take exactly
     * position and color.
     */
    private void drawQuad(class_287 buffer, Matrix4f matrix,
                          float x1, float y1, float z1,
                          float x2, float y2, float z2,
                          float x3, float y3, float z3,
                          float x4, float y4, float z4,
                          float[] color) {
        buffer.method_22918(matrix, x1, y1, z1).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x2, y2, z2).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x3, y3, z3).method_22915(
                color[0], color[1], color[2], color[3]
        );
        buffer.method_22918(matrix, x4, y4, z4).method_22915(
                color[0], color[1], color[2], color[3]
        );
    }

    // Emits the two vertices of one line segment
    private void drawTriangle(class_287 buffer, Matrix4f matrix,
                              float x1, float y1, float z1,
                              float x2, float y2, float z2,
                              float[] color) {
        buffer.method_22918(matrix, x1, y1, z1).method_22915(color[0], color[1], color[2], color[3]);
        buffer.method_22918(matrix, x2, y2, z2).method_22915(color[0], color[1], color[2], color[3]);
    }

    /**
     * Fade envelope: it rises linearly over the first 18 percent of life, holds at 1, and falls
     * over the last 26 percent. With life 10, age 0.9 gives 0.09 / 0.18 = 0.5, age 5 gives 1, and
     * age 9 gives 0.1 / 0.26 ≈ 0.38.
     */
    private float getScale(Particle particle) {
        float progress = particle.age / particle.life;
        return class_3532.method_15363(progress / 0.18f, 0.0f, 1.0f) *
                class_3532.method_15363((1.0f - progress) / 0.26f, 0.0f, 1.0f);
    }

    /**
     * In random mode each spawn draws from TYPES. Otherwise the current type setting value is used
     * for every spawn.
     */
    private String pickType() {
        if (mode.is(randomTypeMode())) return TYPES[random.nextInt(TYPES.length)];
        return type.get();
    }

    private class_2960 getTexture(String name) {
        int index = -1;
        // The hash picks a candidate case and equals confirms it, so two names sharing a hash
        // cannot be confused. Each constant must equal the hashCode of the string its getter
        // returns; if a getter's string changed without its constant, that type would fall back to
        // STAR1_TEXTURE.
        switch (name.hashCode()) {
            case -2018961832:
                if (name.equals(snowflakeTextureType())) index = 4;
                break;
            case 855923691:
                if (name.equals(star2TextureType())) index = 0;
                break;
            case 1032272245:
                if (name.equals(crownTextureType())) index = 2;
                break;
            case 1089380507:
                if (name.equals(lightningTextureType())) index = 3;
                break;
            case 1224355287:
                if (name.equals(heartTextureType())) index = 1;
                break;
            default:
                break;
        }
        // Index −1, meaning no match, takes the default branch.
        return switch (index) {
            case 0 -> STAR2_TEXTURE;
            case 1 -> HEART_TEXTURE;
            case 2 -> CROWN_TEXTURE;
            case 3 -> LIGHTNING_TEXTURE;
            case 4 -> SNOWFLAKE_TEXTURE;
            default -> STAR1_TEXTURE;
        };
    }

    /**
     * Scales all three channels by one random factor of 1 ± brightness/2 and clamps them to
     * 0..255. With 0.12 the factor runs from 0.94 to 1.06, so a channel of 123 becomes 115 to 130.
     */
    private int jitterColor(int color, float brightness) {
        float factor = 1.0f + (random.nextFloat() - 0.5f) * brightness;
        int r = class_3532.method_15340((int)(((color >> 16) & 0xFF) * factor), 0, 255);
        int g = class_3532.method_15340((int)(((color >> 8) & 0xFF) * factor), 0, 255);
        int b = class_3532.method_15340((int)((color & 0xFF) * factor), 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Looks at the block containing a point 0.42 × depth below pos, with a minimum of 0.04. With
     * size 0.5 the probe sits 0.21 below. It returns false while no world is loaded.
     */
    private boolean isSolidBelow(class_243 pos, float depth) {
        if (mc.field_1687 == null) return false;
        class_2338 blockPos = class_2338.method_49637(
                pos.field_1352,
                pos.field_1351 - Math.max(0.04f, depth * 0.42f),
                pos.field_1350
        );
        return !mc.field_1687.method_8320(blockPos).method_26215();
    }

    /**
     * The hue cycles once every 6000 ms, and offset shifts it by offset/360 of a turn. For
     * example, 1500 ms into the cycle with offset 180 gives 0.25 + 0.5 = 0.75. The alpha byte from
     * HSBtoRGB is masked off.
     */
    private int rainbowColor(float offset) {
        return Color.HSBtoRGB(
                (System.currentTimeMillis() % 6000L / 6000f + offset / 360f) % 1.0f,
                0.58f, 1.0f
        ) & 0xFFFFFF;
    }

    /**
     * The same per-channel scaling as jitterColor, but with a fixed factor. Values clamp at 255,
     * so 1.35 × 231 = 311 becomes 255.
     */
    private int scaleColor(int color, float factor) {
        int r = class_3532.method_15340((int)(((color >> 16) & 0xFF) * factor), 0, 255);
        int g = class_3532.method_15340((int)(((color >> 8) & 0xFF) * factor), 0, 255);
        int b = class_3532.method_15340((int)((color & 0xFF) * factor), 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    /**
     * Converts the RGB channels to floats in 0..1 and appends the given alpha. The alpha bits of
     * color are ignored.
     */
    private float[] colorToFloats(int color, float alpha) {
        float[] rgba = new float[4];
        rgba[0] = ((color >> 16) & 0xFF) / 255f;
        rgba[1] = ((color >> 8) & 0xFF) / 255f;
        rgba[2] = (color & 0xFF) / 255f;
        rgba[3] = alpha;
        return rgba;
    }

    /**
     * Per-axis linear interpolation. method_16436 takes the fraction first, then the start and the
     * end.
     */
    private class_243 lerpVec(class_243 a, class_243 b, float t) {
        return new class_243(
                class_3532.method_16436(t, a.field_1352, b.field_1352),
                class_3532.method_16436(t, a.field_1351, b.field_1351),
                class_3532.method_16436(t, a.field_1350, b.field_1350)
        );
    }

    /**
     * The float form of the same interpolation, again with the fraction first.
     */
    private float lerpFloat(float a, float b, float t) {
        return class_3532.method_16439(t, a, b);
    }

    /**
     * Returns the namespace for BLOOM_TEXTURE through cell 0 and site number 1318. The first call
     * links through bootstrapHandle and stores the result, or the LinkageError, in the cell. Later
     * calls reuse the stored entry, so a failed link makes every call fail with the same error.
     */
    private static String bloomTextureNamespace() {
        Linkage$ linked = Linkage$.cells.get(0);
        // Two threads can both see an empty cell and both link. keep lets only the first stored
        // entry win and hands that same entry to both.
        if (linked == null) {
            try {
                linked = Linkage$.keep(0,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillillIiIiiIliIiilIlliIIlililiilIIiIiIIlIIlillIIIlliiiliIiIliiIIilliIiIliiIlllIllI", stringGetterType(),
                        "AUDa8qxeOkC782uIiUIOidD+4fTm6QeKltj+4DQ8JOoMDEW9",
                        "UAXtd6sB3uKJrIs4XGOTpoMpdH49Rot4uhRAhE0vtVU=", 1318, 6), null);
            } catch (LinkageError error) {
                // The failure is cached rather than retried, so later calls rethrow it from get.
                linked = Linkage$.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the call's static type to be exactly () -> String, hence the
            // cast to String. site has already checked that the target has that type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows whatever the target throws without wrapping, whether checked or not.
            throw Linkage$.pass(thrown);
        }
    }


    // Resolves the bootstrap method once and caches it in cell 1.
    private static MethodHandle bootstrapHandle() {
        // Unlike the string cells, cell 1 holds a MethodHandle rather than a CallSite.
        Linkage$ linked = Linkage$.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage$.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures, such as a missing method, are turned into the matching
                // LinkageError by failure, so the cell holds either a handle or a LinkageError.
                linked = Linkage$.keep(1, null, Linkage$.failure(error));
            } catch (LinkageError error) {
                linked = Linkage$.keep(1, null, error);
            }
        }
        // Rethrows the cached error on every call. If resolution failed, every string getter then
        // fails when it tries to link.
        return (MethodHandle) linked.get();
    }

    /**
     * The bootstrap's shape is a lookup, a name, a requested type, two strings and two ints,
     * returning a CallSite. It must match the argument list that the getters pass to site.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * No parameters and a String result. It is the requested type passed to the bootstrap and also
     * the type that site checks the target against.
     */
    private static MethodType stringGetterType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    // Each of the following links its call site once and returns the constant string it yields.
    private static String star1TextureNamespace() {
        // Each getter's cell is its site number minus 1317, so star1TextureNamespace (1319) uses cell 2
        // and typesThirdEntry uses 1338 - 1317 = 21.
        Linkage$ linked = Linkage$.cells.get(2);
        // Namespace for STAR1_TEXTURE, the fallback sprite, read once while the static fields are
        // set up.
        if (linked == null) {
            try {
                linked = Linkage$.keep(2,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIiIIlIlllllilIIliiililiiIIillilllIIIiIllIilillIlilIiIIllIIllililIilillIiIiiIIIIiIlIIII",
                        stringGetterType(), "bYYULk8hIM4WKOegomjH6D6OKclF2Gtm8xj28nro8K12EbKYV/WuU4A3sGM=",
                        "b6b9pQq7weIDaxSuNmy4gM8eoMGiC92zL2gtutCwyFw=", 1319, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Same shape as star1TextureNamespace, with cell 3 and number 1320. Only the cell, the strings and the
     * two ints differ between getters.
     */
    private static String star2TextureNamespace() {
        // Namespace for STAR2_TEXTURE, which getTexture returns for index 0.
        Linkage$ linked = Linkage$.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage$.keep(3,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliililIIiilllliIlIIliiillIlIIlllllIllIlIiiiiIlllliiIIiliII", stringGetterType(),
                        "YASmXdFnk6GUG2OBXpd/keOEMjxh9QlNgIndUN2mZaN1Pb4EwXxObQ==",
                        "H/n94ZfNlaHa1nbHE7T2vFF2vy1F2xUO9bMCGFNVy5I=", 1320, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Namespace for HEART_TEXTURE, index 1 in getTexture's table. Cell 4 pairs with number 1321.
     */
    private static String heartTextureNamespace() {
        Linkage$ linked = Linkage$.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage$.keep(4,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIllIllillIIllIIiIliiIiilIilIiIIIIllIilIiIllIilllIlIliIiIilIIIlIlliiliIlll", stringGetterType(),
                        "CjqDdELuNFWhuRyhStaJxCqKK9c5lfcXAVh9Gz/vvvMzDdwplMBB6Q==",
                        "Xpd5JtnKqKNa2CUqVDJO2kUenrQgdqYc0a9qGYXjp6g=", 1321, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Namespace for CROWN_TEXTURE, index 2. Cell 5 pairs with number 1322.
     */
    private static String crownTextureNamespace() {
        Linkage$ linked = Linkage$.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage$.keep(5,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilillliIIllilIliIiliiliIliiilllIiiliIilliIIIIIlIlIllil", stringGetterType(),
                        "4zelCCeDXOsLktQJT6HZYBD+w26gDMvLcAWGSHG490OxRKjoGMY32w==",
                        "kW46C24N6dir3Y6Gh1MU5J4UOAaBIBZwoSnuC2EP5+M=", 1322, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Namespace for LIGHTNING_TEXTURE, index 3. Cell 6 with number 1323 keeps the cell-plus-1317
     * pairing of this group.
     */
    private static String lightningTextureNamespace() {
        Linkage$ linked = Linkage$.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage$.keep(6,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIlIliiIliIllIlIiliIIIlIlIliIiIliilIIIlliIIiiiillIliiiIiIilIiIliIlIIiIIlilIlIiiiIliIi",
                        stringGetterType(), "d7doXP6DxcOXGsfz5YAWRMr4lhzet/aPYJ7ZYtDgkHN1KalxYHvs7tjT",
                        "jEJ5e3xGj//Firx+PW1n0U0sbtuSo1oiyY7yZe/RAGU=", 1323, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Namespace for SNOWFLAKE_TEXTURE, index 4, the last of the seven identifiers built during
     * class setup.
     */
    private static String snowflakeTextureNamespace() {
        Linkage$ linked = Linkage$.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage$.keep(7,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIllIIIIIllllIIiiIliiiiIlllIIIliIIiiiIiIllilIllIiIIiililIillIii", stringGetterType(),
                        "ms7I7YguzBnm4tc6RIe080VdM/tb5e2GaWT8/UcAq+wDTsn9zo9GV+Af",
                        "M2/tp8ceiNB8QBai4A5/HVCdas3KBZ2K/HGiouhkc8U=", 1324, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies SELECTED during static initialization. Cell 8 pairs with number 1325.
     */
    private static String selectedText() {
        Linkage$ linked = Linkage$.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage$.keep(8,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliilllIlIilIIIiIilIiiIlIlIlilillliIIilllIIiliiIiIllIillliilIliiIliIiIIIIilIil", stringGetterType(),
                        "Pyx9MD/WoL+RCFX9xKpkvxciMgrYUfTcRxQsauSaQYVkIFAB",
                        "WNsDhRmGWOJ+wrULXCziWVbehCPUIcIuvC3oBAhWFPI=", 1325, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies RANDOM. Cell 9 pairs with number 1326.
     */
    private static String randomText() {
        Linkage$ linked = Linkage$.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage$.keep(9,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIiIIiIiIIIlIIIIliilIiilIiiliiIIiIilIIIlIlllIlll", stringGetterType(),
                        "1VNQ2b844PD8CoWROJjLY7AicYlmuhJ4z7enFZdj8jqRP2ZfILfZTfKT",
                        "FrWyCxeZoqc0nADAdG59RrPFWN1kKKDBfV/A9mgiL/c=", 1326, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies FLOATING. Cell 10 pairs with number 1327.
     */
    private static String floatingText() {
        Linkage$ linked = Linkage$.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage$.keep(10,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IililiiIlliiiillIIllillIilIliIIillIIlllIillillIIiIiilli", stringGetterType(),
                        "9TYkU7whhHEmVs9eT5wFVt2bk3Xs9L/XhwhN7+a8one9GyosN95BqR3O1Io=",
                        "GCSxdIvM/dyP5gGJZP/kG4FM1tDeMVwVHSWcd2aoNug=", 1327, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies SNOW. Cell 11 pairs with number 1328.
     */
    private static String snowText() {
        Linkage$ linked = Linkage$.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage$.keep(11,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lilllllIilIillllIlIIIlIillIiIiIiiIlIiIIiIilIIilliIiIllIilIilIilIilIIi", stringGetterType(),
                        "zo9aaFXPaNeeWBBR5BxapB0hxvXJf+8ol5R4M0bp8Otm3w/iPtfbRApPpMELDA==",
                        "xFZ8bUpHJO75AwxPsYDCOzkvEvW2uq8diI0wLBWK3ak=", 1328, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies STAR_1. Cell 12 pairs with number 1329.
     */
    private static String star1Text() {
        Linkage$ linked = Linkage$.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage$.keep(12,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiIIliIiilIIllIliIIIIIlliilililIlIlIliIIiIIIllIllliIIiiIiIi", stringGetterType(),
                        "u5TNVSwOBWbONpzcWT2/9OfdMKBPSDSZEDRbE1tNpWFCqg==",
                        "g5AXxnRmiqZ5YjE/hzUMYvwgufSMzIPcKL+EHheAdaE=", 1329, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies STAR_2. Cell 13 pairs with number 1330.
     */
    private static String star2Text() {
        Linkage$ linked = Linkage$.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage$.keep(13,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIiliiiIlllllilIiIlIiIiIIlilIlIlIIIlIiIIlliiIIiIliiIIIlli", stringGetterType(),
                        "I5KE4EciOaFwpbljhc8OMb60OSJNg5LrlrwLSzasxuyQWw==",
                        "v51HQTF4keA8TDXMXNOMRBQL+9UtpPOgtJ4DeWtrAVU=", 1330, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies HEART. Cell 14 pairs with number 1331.
     */
    private static String heartText() {
        Linkage$ linked = Linkage$.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage$.keep(14,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIIililllIIillIIIIlilliiliIIilIiIIIIiIIIlliiiIIIiiliiIlIIliliIIIIiIliiiIi", stringGetterType(),
                        "xmD5tPm9ROvCG9aLV3kIRUhTOw/35GthMqvajiHqEmoUpg==",
                        "i7Jb9IUjXbFWkwmrr4WfBVbBDAnUoj1uUlGNPP9OQnY=", 1331, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies CROWN. Cell 15 pairs with number 1332.
     */
    private static String crownText() {
        Linkage$ linked = Linkage$.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage$.keep(15,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llliiIlIiiIlliIIIlllIlililIIliIiiIiIiIlIilllilIiilllIilillIiliiIIliI", stringGetterType(),
                        "ufsAd3MDVgtELcP1TNMfUkpVEPg+VKCppGekMyn8oomerQ==",
                        "9JOme1agZMSVzaiQ/JLhnAp2i3uHo+xAs8nTEbHTpJA=", 1332, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies LIGHTNING. Cell 16 pairs with number 1333.
     */
    private static String lightningText() {
        Linkage$ linked = Linkage$.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage$.keep(16,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiiillilIiIIiiiiilIIiIlIiiiiIllilIiliIlllIlliIiIilIIliililIilill", stringGetterType(),
                        "GLOR7T5887GTqse2L5gAuuriGJwSxKy60jGbJtLDDC0R+g==",
                        "uhHfnASZe6mrlptvVjfx7izfb2B9z6Q7CK6rB24FRY4=", 1333, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies SNOWFLAKE. Cell 17 pairs with number 1334.
     */
    private static String snowflakeText() {
        Linkage$ linked = Linkage$.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage$.keep(17,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiilIlIlIllllIIliliIIIIIlIIIIlliilliIililIliIIIiiiIliiillIIiIilliIiilllIIIIIilIiiiliIl",
                        stringGetterType(), "zgNlgIiu5r3cgKIsLq4lvMg/2jPmepboik3bEuj0NBgakQ==",
                        "lQcyihgkZ3pUYEkD0x8T4xU5FouzHPynAy98sb0KZDY=", 1334, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Supplies CUBES, the last named string constant. Cell 18 pairs with number 1335.
     */
    private static String cubesText() {
        Linkage$ linked = Linkage$.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage$.keep(18,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIIiilIIllllIlliiIIllliiiIlIIliIlIlillliIiiiiIIllilIiiIiII", stringGetterType(),
                        "VdLia78Wa+0t8vYHTBrXcfV+YUayCdFwh4j7V6nMSeybNA==",
                        "XuiZE2d52Vf+z+qD1q5LsxK64KsZZouLEcNTSWPBMmg=", 1335, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * TYPES[0], picked when pickType's nextInt(7) returns 0. Cell 19 pairs with number 1336.
     */
    private static String typesFirstEntry() {
        Linkage$ linked = Linkage$.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage$.keep(19,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlIIliIllliiIIiIIiiiIllliiilIIilliIIIIliIiIilIliI", stringGetterType(),
                        "fcWlBK1N0Q7Y9/lY3z5QcGQYEDypIlTOsFxDj+zTb2q1IY5Jeoon8gJN",
                        "zrc+N0d9h1RVmKxQXbG9RPRJcSioYwOLWfZbMcZOI4k=", 1336, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * TYPES[1], picked with a one-in-seven chance per random spawn. Cell 20 pairs with number
     * 1337.
     */
    private static String typesSecondEntry() {
        Linkage$ linked = Linkage$.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage$.keep(20,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlilllIIllIliIIIilIliliIlliIIliiilllIiiIiliIiiIIIIlIiIiIIlllIilllIililI", stringGetterType(),
                        "i3RmsV+duBdQDBTNIEghIqQNZY50/l+Dru8rW2kjO9nPEBvl9yskxr6o",
                        "/tYVj4QRpQmZMTQuRqf7OsM0CKKsLxMTcFH0D2kTrFQ=", 1337, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * TYPES[2]. Cell 21 pairs with number 1338.
     */
    private static String typesThirdEntry() {
        Linkage$ linked = Linkage$.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage$.keep(21,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IillliiiIiIilIiiiliIilliiIIiIiIillIlIiIilIilIIllliilllllilIIIilIlIiiIIIlliIIlillIiil",
                        stringGetterType(), "gJY69naHgTbzbpS+yoNH4uWacoiaHAEpzK3wMDDx48WSQfH95lmf1Q==",
                        "qqwDudLV6GZhzQfAi10onyBGc471dFFLm1VbUV2zpxI=", 1338, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


   // Each accessor links its call site on first use, caches the link (or the linkage error) and returns the target's string.
   private static String typesFourthEntry() {
      // Cell 22 belongs to this accessor only. Each accessor has its own cell index (typesFourthEntry
      // reads 22, typeSeventhOption reads 42), so copying a method without changing every occurrence
      // of its index would make two accessors share one cell.
      Linkage$ linked = Linkage$.cells.get(22);
      // TYPES[3]. Whichever TYPES entry equals cubeType is the one that yields cubes in random
      // mode.
      if (linked == null) {
         try {
            linked = Linkage$.keep(22,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IllIIllIilIIIiiIIllIiiIiliiIIiiilliilIIIIIIIiiIlIiliIliiIliiilIIliilIiiiiIIIIIll",
                  stringGetterType(),
                  "9eS6ggEES/wirIgEdigvSg9/d2wItiA5DA2za7An7PX+4sHAiah0nA==",
                  "MRY8EGxFNxy+zUK7AISLemPyaHxOxZKLiASdvrQ9kIY=",
                  1339,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(22, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * TYPES[4]. Cell 23 pairs with number 1340.
    */
   private static String typesFifthEntry() {
      Linkage$ linked = Linkage$.cells.get(23);
      if (linked == null) {
         try {
            linked = Linkage$.keep(23,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIIiiliiIIillIIIIiIiIlIlIlllilIliiiIiiiIilIilIliliiIllIIiIllilIilIlllilllllIiIil",
                  stringGetterType(),
                  "2RFuJsBkA9pAyudJ58yKS+dxWxM2RszXY3fwR4W/8OqTH/BCqdrAUw==",
                  "gPy8BPNQ7jXfO776ffw3EThWXJQqHlN4akXb/knKcJ4=",
                  1340,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(23, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * TYPES[5]. Cell 24 pairs with number 1341.
    */
   private static String typesSixthEntry() {
      Linkage$ linked = Linkage$.cells.get(24);
      if (linked == null) {
         try {
            linked = Linkage$.keep(24,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iiIiliiIIililIIIilIlIIlIIlIilIliIIiiIIlliIiIiIlIiiilIIliilIIlIliiiIiIiIiIi",
                  stringGetterType(),
                  "6/FpZo1wM2CyfeM+Hyhjuvq28S7ZX6KyAdu969WNI3UZp+FE7xRRvnTdfQ4=",
                  "5YhidsSXd7K5lZxEC83gEawxzqzNSeY9/GuJRsy+Q4Y=",
                  1341,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(24, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * TYPES[6], the last entry. Its number, 1342, is the highest site number in the class.
    */
   private static String typesSeventhEntry() {
      Linkage$ linked = Linkage$.cells.get(25);
      if (linked == null) {
         try {
            linked = Linkage$.keep(25,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlIIIlIliiIiiIiIIIIiIIIIIilllIliiIllillIIIIIiiIiiIlIiIllIillIllIIIiliIllillIIiIli",
                  stringGetterType(),
                  "Rpf0Km/D8gtnmK/aG3gcT3S4oApYpISUkpukOVbtZHQDc674",
                  "7C9UUBuLnj3NmqjHCtYPnq5/bDypJ0T+EigyPKhXDB8=",
                  1342,
                  1
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(25, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Name argument of the mode setting. Cell 26 pairs with number 1250, the lowest site number.
    * From here through opacityDescription, each number is the cell plus 1224.
    */
   private static String modeName() {
      Linkage$ linked = Linkage$.cells.get(26);
      if (linked == null) {
         try {
            linked = Linkage$.keep(26,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lililIliIliIllIIlIIIililiIlIIiliiIIlllIiIiIlIIiilillllllIIlIilIiiIliIIIliiIIilIillilliiliIIl",
                  stringGetterType(),
                  "wg7WjE3WCSp7a1F5sCHLjdYxkW0v8tYbXFtiixH26uTqD7T2KNM=",
                  "991KPNd+2VYPDKwGgG0Y/mIAjDZLWx1RQd5DS8tdMvk=",
                  1250,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(26, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Display name of the mode setting. Cell 27 pairs with 1251 = 27 + 1224.
    */
   private static String modeDisplayName() {
      Linkage$ linked = Linkage$.cells.get(27);
      if (linked == null) {
         try {
            linked = Linkage$.keep(27,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lIilIiIillllilIllliIiIlliIliIliiiilIIllIIiillIilIilliiiiIIIlllllllIiIlliIllI",
                  stringGetterType(),
                  "De/ebKjJ7Kvnm5dv9w63MvgLJS1wOiimV4Ub6UpJSZ4=",
                  "jG0bg+O7KoTY5Umman4aC/a1DH0y+msW1JT5c5wQLAI=",
                  1251,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(27, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Description text of the mode setting, number 1252.
    */
   private static String modeDescription() {
      Linkage$ linked = Linkage$.cells.get(28);
      if (linked == null) {
         try {
            linked = Linkage$.keep(28,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IIiiIIlliIIiiliIlIiliIIlIIIiiIlilllIlIIlIiiilIiIiiIllilIIlIiIi",
                  stringGetterType(),
                  "OXciULT9yJ74sbvDEdSY141Vm8I/9bM630Cisa7FtUaYwXOFAjkfmyEBs8zwBtaOA9AR4fSPoDZy+wgOqmiYM+QNYo5Bqnc=",
                  "9LFPq38hXsxP3+xkczcu4BN0yz2h8wndWez3W/ULppA=",
                  1252,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(28, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Starting value of mode. Before the user changes anything, it decides whether the type setting
    * is visible and whether pickType draws at random.
    */
   private static String modeDefault() {
      Linkage$ linked = Linkage$.cells.get(29);
      if (linked == null) {
         try {
            linked = Linkage$.keep(29,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iillIlilillIiliillilIIiIililIiiilIiilIiliiIIIiIIIIIlil",
                  stringGetterType(),
                  "BU9HFw2OwBe3cBMCt02sqciV2Z/1v7JznfJiWK3mlsoQxK/D1CFoWQ8OxGk=",
                  "EXL1www+fauTgULfohUqBbWI/wyznbGFmfj97O75XaQ=",
                  1253,
                  3
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(29, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * First entry of the two-element option array for mode, number 1254.
    */
   private static String modeFirstOption() {
      Linkage$ linked = Linkage$.cells.get(30);
      if (linked == null) {
         try {
            linked = Linkage$.keep(30,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIiIllIIllIilIIlIIliliiiiiiiIiiiliilIllilIlIIillIllllillIiiiIIliIllIlIIIiiiIiiilI",
                  stringGetterType(),
                  "ItOgM329BMobmqPqRhZlMN8M/AGJM9DG4pE6T+sPmZM/NTt6BRp+RBvC6Xo=",
                  "8c5mSe2SGCcJBr/YGRVy4D7L58A2gJGYBUXZlbFMbiQ=",
                  1254,
                  0
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(30, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Second mode option, number 1255. typeVisibleMode and randomTypeMode are tested against mode's
    * current value with mode.is.
    */
   private static String modeSecondOption() {
      Linkage$ linked = Linkage$.cells.get(31);
      if (linked == null) {
         try {
            linked = Linkage$.keep(31,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlllilllllIIlIiIIIIllliIlIIIiIlliiiIllilIilililiiiiIiIIIIIIIlIilIiliilIliliIIill",
                  stringGetterType(),
                  "3ZRawAYjKQWMS2c1uP/aNqLKNVA5V8Ev4vT60UQBFxMHwaI3MzpBjxJYzXXIQQ==",
                  "3/BAgPAgV8HC2lU1H4PYuQBKoiLFLiYPJ4EkA09W88g=",
                  1255,
                  7
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(31, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Name argument of the type setting. Cell 32 pairs with 1256.
    */
   private static String typeName() {
      Linkage$ linked = Linkage$.cells.get(32);
      if (linked == null) {
         try {
            linked = Linkage$.keep(32,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lllIIillillIiiilIiIIlIiilIiiIIiiiiIIllIlIiIiIIiillIiiilIllllillliIlIIiIlII",
                  stringGetterType(),
                  "sX4RMHPzTKjloj6lvpTuGX6cegKaMu+76QIAxDc/vzc3+w==",
                  "Rb10m2PGBL+WdjH2vM/riMbXtqxyDVPh/I3n4/TlKwI=",
                  1256,
                  4
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(32, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Display name of the type setting, number 1257.
    */
   private static String typeDisplayName() {
      Linkage$ linked = Linkage$.cells.get(33);
      if (linked == null) {
         try {
            linked = Linkage$.keep(33,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "lIiiiIililiIIllIIIiilIliillilIiiIiIliiiIiIiiIlIIiiiIliilillIlillIliiIIlliliIII",
                  stringGetterType(),
                  "dUJcipdRVhNvZRqbOfoAKA9XoG4NJqjZrwmezPYYTak=",
                  "rsNc/i1f1FUwROJx/NFjWFe647W8kJry48R1nN1Js3k=",
                  1257,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(33, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Description text of the type setting, number 1258.
    */
   private static String typeDescription() {
      Linkage$ linked = Linkage$.cells.get(34);
      if (linked == null) {
         try {
            linked = Linkage$.keep(34,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IliIilIIllIIiiIiIIlliiIIiiiililIIIiilIllIiIiIllIlIIliiiIIIiIIilllIIIIliiiIlliilI",
                  stringGetterType(),
                  "aq//SYxYVIN9WsqXUggPkd90nPIUVdRfNh0w6UYfCV7TcSdhqQxeo4SAGhhZo1s=",
                  "yVJbohyBbkxLMcGiTPi2ml8zh1+Rxh1L44eT2y95lHE=",
                  1258,
                  3
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(34, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Initial particle type. While random mode is off, pickType returns it for every spawn until
    * the user picks another.
    */
   private static String typeDefault() {
      Linkage$ linked = Linkage$.cells.get(35);
      if (linked == null) {
         try {
            linked = Linkage$.keep(35,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "ilIIIllIlilillIIIiilIliillIIllIiIiIlliliIIlliIIIilllIllIiIIiilIIliIlii",
                  stringGetterType(),
                  "Qziv+9Y4tVIliAre80zLyK6gyijyClA1zWJgeWsBW8Z9x8fA",
                  "S/mHqFxFQIA1CDwgioE93mMNtJd3qB3Dv/6pW3akMPk=",
                  1259,
                  1
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(35, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * First of the seven type options, number 1260.
    */
   private static String typeFirstOption() {
      Linkage$ linked = Linkage$.cells.get(36);
      if (linked == null) {
         try {
            linked = Linkage$.keep(36,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iliiIIlIliiiIIiiliiiIiIliIiillliiiIililIIliiliIlIIIlllIllIIilllIiIlIiiIilIIlIl",
                  stringGetterType(),
                  "LMPxFH6fX/dhq9laNt0fBV3FuHwSOC6IKzSD1nd2Z7zvyHBxp46IKT6+",
                  "fuzc7Cluzyc9MJazDNIgo2zrzEBTlBT3pTxnMvyGdts=",
                  1260,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(36, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Second type option, number 1261.
    */
   private static String typeSecondOption() {
      Linkage$ linked = Linkage$.cells.get(37);
      if (linked == null) {
         try {
            linked = Linkage$.keep(37,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIlIIiiilIlIliiIilIiiIiIlllIliIiIllliliIliIiliIilIIiIlIIiiillliI",
                  stringGetterType(),
                  "CNjifab/1kmD2/Ta6j/D+zu9ycMwiHEcEqDEU/zRICgYa84KL4kjAFtW",
                  "gpv9UcDZhaLK9MTHvGAZFffr6Dmm9YGX59wqiTtVmvU=",
                  1261,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(37, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Third type option, number 1262.
    */
   private static String typeThirdOption() {
      Linkage$ linked = Linkage$.cells.get(38);
      if (linked == null) {
         try {
            linked = Linkage$.keep(38,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IlliIiiIliIIiiIIllIlliillIiiiilIllIiililllIIlillllIiilIilIIilliiIiIlIiililiiiIIIIlIIilIlIlI",
                  stringGetterType(),
                  "mL3Qw4SvvBzFoAnDSmfWPhQJoCG3FRGf16wZmzBJs7U1yMQpe4NHFg==",
                  "jFgk3PLMKGQFwjwUyPDOgDmpso493tN4QtAHv/y4hv0=",
                  1262,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(38, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Fourth type option, number 1263.
    */
   private static String typeFourthOption() {
      Linkage$ linked = Linkage$.cells.get(39);
      if (linked == null) {
         try {
            linked = Linkage$.keep(39,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "IIIiliiiiliilIiiiiIlllIiiIiIIlIIIlIiiliilliliIillllilIiIIlIIiIiIiiiliIiIiIIIlliIlllIiiliIIlllIIi",
                  stringGetterType(),
                  "XzYrb7Tdg+6k7XZkIclhqLzMmpQClKBvEKg07qkae132qKso4QZp+Q==",
                  "iVVIyidqxBedBdeuJKhHVgJuqqFAWT08AaxZ0MBiIeA=",
                  1263,
                  7
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(39, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Fifth type option, number 1264.
    */
   private static String typeFifthOption() {
      Linkage$ linked = Linkage$.cells.get(40);
      if (linked == null) {
         try {
            linked = Linkage$.keep(40,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iIiliIiiililiIIlIllIillilIlliIlIlilIIililliiIliIIIIlIllIIIIlIiIiIIlIIillliIiilliiIlIi",
                  stringGetterType(),
                  "yYMoLI/lcfiXvJeRiybNuxL9JXEqvX4aVjsZLgxvswhKPm7qJMAj6A==",
                  "bG0VGNRICriT9YSDO/yMmuFSJ13vVcyW0da6K+hwXcc=",
                  1264,
                  4
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(40, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Sixth type option, number 1265.
    */
   private static String typeSixthOption() {
      Linkage$ linked = Linkage$.cells.get(41);
      if (linked == null) {
         try {
            linked = Linkage$.keep(41,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "iiiilIIiillIiIIIliiillIIIiliilIliilIIlIIllliiiIIIllIiIilIiIlIliIiiiiliiiiIIlIIIliIlIlIIiIIIIiII",
                  stringGetterType(),
                  "JnF3D9FvdDmKqtw3XoOygBuhwcBoN2dduTy9rDCjyHHRbWK4Pxk1rhoX390=",
                  "o3TgmJHqN7dm7JEN8ToPQqcp6Ep6zmQpll6ODmDUex0=",
                  1265,
                  2
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(41, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }

   /**
    * Seventh and last type option. Cell 42 pairs with 1266, and the cells after it serve the
    * physics, color, rainbow and slider labels.
    */
   private static String typeSeventhOption() {
      Linkage$ linked = Linkage$.cells.get(42);
      if (linked == null) {
         try {
            linked = Linkage$.keep(42,
               Linkage$.site(
                  bootstrapHandle(),
                  MethodHandles.lookup(),
                  "illIiIlIiliiiIiIiilIIIlliIiIIiliilIlilIiIiIllIllIllllIllilIiiillIiIiiIillIIlll",
                  stringGetterType(),
                  "/T65OVNR8g2CrlsNBTqojU8QJsIm5YQAGKlQmXiHFsTrA+Ey",
                  "9bYH1oYRzc4HN1gPmbcXaloz1KKJoQpb1CM0PPQZKiI=",
                  1266,
                  5
               ), null);
         } catch (LinkageError error) {
            linked = Linkage$.keep(42, null, error);
         }
      }

      try {
         return (String)((CallSite)linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw Linkage$.pass(thrown);
      }
   }


    // Each of the following lazily links its call site once, caches it in Linkage$.cells and
    // returns the string constant produced by the linked target.
    private static String physicsName() {
        // Slot 43 belongs to physicsName alone. The get and both keep calls must use the same number,
        // or this method would read or overwrite another helper's entry.
        Linkage$ linked = Linkage$.cells.get(43);
        // Name argument of the physics setting, number 1267.
        if (linked == null) {
            try {
                linked = Linkage$.keep(43,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIllIlIillliIIiiIiIIllllIlIiilIilIiiiliIIiiIiiIliiIiIIIiiililIIlIiiliIlilIllilIlill",
                        stringGetterType(), "Svt/AISsFsth2VLO0k+PChexewYMC53BAxJdxjBilZtDloPSEJCBqg==",
                        "R3PWmI8YS4h5h0bM7APMus/MaGyeAYzdvIqXG4mj2o8=", 1267, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the physics setting, number 1268.
     */
    private static String physicsDisplayName() {
        // Slot 44 pairs with physicsDisplayName. Keep the get and keep numbers in step if this helper is
        // renamed or copied.
        Linkage$ linked = Linkage$.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage$.keep(44,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlliIilIlIlIIIliiIiiiiIIilliilliliiillllllliiiIiIIlIIIilIiliiIillillll", stringGetterType(),
                        "a6TrvFSbRfUTjlD7JCF6eUn9sttcreEhocDkBdz1f/fWnw4=",
                        "URy8tsi7yH1+ipJBG+POvNVtO2CaConawiHD3pTGUdA=", 1268, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the physics setting, number 1269.
     */
    private static String physicsDescription() {
        // Slot 45 pairs with physicsDescription.
        Linkage$ linked = Linkage$.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage$.keep(45,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiiiIIiIililIlliiiIllIIilliIliiliIliiliIiiIlIliiillliiilIlilIIIliIi", stringGetterType(),
                        "8NeYMSeKkiiqTDQ8dbSeMQZy1RHzvssDL03M65pteq+nMorAcgjhX/Xem7pnDzKLeqOUOlTLAv+qXiOadsFD/w4dEOUhcM4=",
                        "UXBuXX+Bcz4zLzn3fZYVF5Xm6yIiwhG1AwUwGcZMCRw=", 1269, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Starting physics value. If physics.is(snowPhysics()) holds for it, new particles fall as
     * snow from the start.
     */
    private static String physicsDefault() {
        // Slot 46 pairs with physicsDefault.
        Linkage$ linked = Linkage$.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage$.keep(46,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IlIIiliiliIliIlliilillIllIilIllilIililililIlIIIilIi", stringGetterType(),
                        "EYbDsMcMSaLeM28Pv4EJWnrJK6Tha+6Iq+eQ6gQMRVBS0xW8qgNT9Nzk",
                        "5eu2eYezf6c+FzGM5P3aAY5AMpFweQMx6xJeVlj87aY=", 1270, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * First of the two physics options, number 1271.
     */
    private static String physicsFirstOption() {
        // Slot 47 pairs with physicsFirstOption.
        Linkage$ linked = Linkage$.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage$.keep(47,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiliiIiIIilIilIllliiIiIIIllilllIiillilIiIIIliiiiIlilIiiIilIlIIii", stringGetterType(),
                        "ZwLY8Q7daa7R8/AWtsN9Q6wfYhiEjuHzlAldMJZv8M6VvJUZgW16pzr+",
                        "HFGAx/SLguqQ7CnPct8KHNucah86lUqs60BFiu6HDXc=", 1271, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Second physics option, number 1272.
     */
    private static String physicsSecondOption() {
        // Slot 48 pairs with physicsSecondOption.
        Linkage$ linked = Linkage$.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage$.keep(48,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIiIIliiIllllIiiilllIIiIllIIIIIllilIIlliIIililiIlIlIlill", stringGetterType(),
                        "pXsRh4Tae3eQgsr6Or2Na9WjSDKw3XNiZvPD2oV9jhfs9ZkL",
                        "aUu0lXPHELd/NzoWtXRxGpScrfa/YmED60K+9FhD2QI=", 1272, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the color setting, whose default is 0xFF7BE7FF. Number 1273.
     */
    private static String colorName() {
        // Slot 49 pairs with colorName.
        Linkage$ linked = Linkage$.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage$.keep(49,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIiiiiiiIlIilIiIiiiliIllIIiiIlilIlIIIllllIIIliiIIIlIlilIilIIIlIll", stringGetterType(),
                        "jKjJb2f5p2MYSOQ2j/EV7vRdjcA4Xcww54AHW5MrteDGp2KA",
                        "/4OW4Aq17J9G6uN8IHlcd2OZBEpJulWNFtmlb6I4XPE=", 1273, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the color setting, number 1274.
     */
    private static String colorDisplayName() {
        // Slot 50 pairs with colorDisplayName.
        Linkage$ linked = Linkage$.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage$.keep(50,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIilIlllilIlliiiliiIIIiIlliIIiiIlIililIIIiIIlIlliiIiIllIlliIilIlIiIlliiIlllIIIiiIIIiliiiIIillIl",
                        stringGetterType(), "yg4EGANcBXIliUtXcR3nL33UrmS1MrivFVm01YAtZtuw",
                        "0g5duOZC28EPSrflhGcTqqQHecw1vlMxo1tkMwyJqAk=", 1274, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the color setting, number 1275.
     */
    private static String colorDescription() {
        // Slot 51 pairs with colorDescription.
        Linkage$ linked = Linkage$.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage$.keep(51,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiillIiIIilIiIIIlliliIilIIIliiiIllililIlliiIiIiillliIlllilIIlIillIliIlilIilll", stringGetterType(),
                        "ZCl0LbBLcn+ClnOlA/ERsMkq/fegj9QpJ4h0HPJj8Zzd9UTlz3yuX2F7jEnLr6hWRcT7cqfJ7ABR+SG6OKG39D+J",
                        "ARx4GxB4Kck9GNiLU0t9OvzUtlIMFHPUG7KujO1GLaA=", 1275, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the rainbow toggle, which defaults to false. Number 1276.
     */
    private static String rainbowName() {
        // Slot 52 pairs with rainbowName.
        Linkage$ linked = Linkage$.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage$.keep(52,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilliiililllIlIIliiIIiIllillillIliIiliillliiiIIIlliIlIilIlIliiiliillllIIIllliiiliilIlIIli",
                        stringGetterType(), "zqxt1OTbU+xxhTRsOfYcvXjay/KLF9KGBkc1DiNqpUifCFaW6BWyjQ==",
                        "zw5xk7OlOCWj+nf3nPSIXsw/OccYXyAZr29ChfO86LI=", 1276, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the rainbow toggle, number 1277.
     */
    private static String rainbowDisplayName() {
        // Slot 53 pairs with rainbowDisplayName.
        Linkage$ linked = Linkage$.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage$.keep(53,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiiiiiIlillIIiiIIiIiiliiiiilliIiiiiIiIIiiilIliililIilililllIlilllllIiIlliiIllIIIiiilIiliIll",
                        stringGetterType(), "NLjMyJcKWFdkVUcWgKP5LMVRh07hbcyDcx2zrGWOt56T8pY=",
                        "Xq11oAwFmhxgMuQtaf/EcDpp4NaoDY6HZD14IMH8uQo=", 1277, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the rainbow toggle, number 1278.
     */
    private static String rainbowDescription() {
        // Slot 54 pairs with rainbowDescription.
        Linkage$ linked = Linkage$.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage$.keep(54,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIiiIllliiiiIililIIlIIilIIlIIliIlliiIiiIlIIiilIIlililIiiIiliiIiiiIIIIlllilililll", stringGetterType(),
                        "l/7RltHg7Th+EU9ZmkA1lFPVKfD8kB2+7EO+B5vqqJedqGGX3mqbo3erkwgrsCXLyCfxZJSmD6GScaxtIKkrnSJYcUtAJiL596As",
                        "VJfp9iDrGEMz+RMzU2cSleAW15qm+v711SkqlkLR6IQ=", 1278, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the amount slider, which defaults to 120. Number 1279.
     */
    private static String amountName() {
        // Slot 55 pairs with amountName.
        Linkage$ linked = Linkage$.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage$.keep(55,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIilIiIllIIIlIliiIliiIlllliiIIIIlililllliiiliIliIIliliIIiIiilIiilIilIiil", stringGetterType(),
                        "A5Qbsh4Ym1gAt+Jr7bJ5kKv95yf6ZHqWgYC4GopfbxnD4qHxdNVbsjFZRhas5gJk",
                        "zaBJDvShJ8wNzqS3AcLyI7D+VePt4rN14DVbLhoj37U=", 1279, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the amount slider, number 1280.
     */
    private static String amountDisplayName() {
        // Slot 56 pairs with amountDisplayName.
        Linkage$ linked = Linkage$.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage$.keep(56,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlIlIilIIillIilillIiilliliIillllIllIIiiIllliiIlllIlIiliIll", stringGetterType(),
                        "xiG20swnQsXFJAyun9EVyFGbxP47s9kJafNCQCFBhaPMUw==",
                        "dYOn6AYY4PGQ8nNIPPZ8u2r33IX/HzjbOEaZcwswqac=", 1280, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the amount slider, number 1281.
     */
    private static String amountDescription() {
        // Slot 57 pairs with amountDescription.
        Linkage$ linked = Linkage$.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage$.keep(57,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lliIiillilIIlililIIliIiiIiiIiIIiIllilliIlliIIiiiIIIll", stringGetterType(),
                        "sP4xZ+MKa/zrT+q5HJAWMS4sDnmaiVHNUICNlEu5jGMiLgoRPueeGNFu93bTjjJlBD8SNXHbR2v0p1DKDKYMZL8/SROPTFJ+Jj2UtPrkHtI9p4uN4cI=",
                        "EIrITK0FuVkrHUtVM4vtRUUU6ZMAAVWUEug5dofhhOg=", 1281, 6), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the spawn rate slider, which defaults to 24. Number 1282.
     */
    private static String spawnRateName() {
        // Slot 58 pairs with spawnRateName.
        Linkage$ linked = Linkage$.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage$.keep(58,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lillIIllIliiiiillilIlIIliIliiIilIlIIIIiIIliIillIlIiIIl", stringGetterType(),
                        "wCelarR+bK0vVzPsY3ojVlLJdPoqkl+W/X5OPMkVpTE20S8NqdFWKgUA",
                        "gIUN0+0GG0B3vNDqIf6YnAVCJ37QmLt1f4nMaWj7F+8=", 1282, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the spawn rate slider, number 1283.
     */
    private static String spawnRateDisplayName() {
        // Slot 59 pairs with spawnRateDisplayName.
        Linkage$ linked = Linkage$.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage$.keep(59,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIlliiIIIiiiIIiIIIillliilliIiIIlilIIiliiilIiIiiIllIlliiIiiIlIiIIiiiIiiIilililiiIiIll",
                        stringGetterType(), "u76smjt/++MCGkAFCNi0ROvcu+DYaW7xIFp4TfOyGC6gyyJr+5c=",
                        "4fyJJr2fDNntjEQ8a6OHRgBweDo8ROOnQZRjNCwqo5s=", 1283, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the spawn rate slider, number 1284.
     */
    private static String spawnRateDescription() {
        // Slot 60 pairs with spawnRateDescription.
        Linkage$ linked = Linkage$.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage$.keep(60,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliilIllIiiiIilllIIillillIiiilIIiiiIiIIlliilIillIilIlilIIlIIiIiIIililIIIilIlilillilliiliIIIIIl",
                        stringGetterType(),
                        "Q9V1ltSlcq/pxaK+kKZBslRwuWBxyr8QY3RnBWJiUBEi/W1cAmiJfOFNIIMy7OXYW0j0gNr9OWkiKfy/JUvI2z79VgQeHKbxZzW+KxwAgvCfN4GQUZEBJAqvzgfjzQ==",
                        "JQ0zbAYa0zkcCb5y0kQcV0uf23ej+ejsCSByv24slrw=", 1284, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the render limit slider, which defaults to 120. Number 1285.
     */
    private static String renderLimitName() {
        // Slot 61 pairs with renderLimitName.
        Linkage$ linked = Linkage$.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage$.keep(61,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IilillIliIlIIIIilIiiIllliliIIilillIIilililIIllilllIiiilIliIiIlllIIIIIiiiiiillllIIi", stringGetterType(),
                        "oWW/umd4Ds+g4k6PJiAcJYEAMcTvdYN0cshhwrGueU8a3iqERtwUHUOfq8C2Aj8QT3JWZio=",
                        "LfCEc9wZpeC8UxkjJK3s+r6q7MXnSEYuizrHj8yEywU=", 1285, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the render limit slider, number 1286.
     */
    private static String renderLimitDisplayName() {
        // Slot 62 pairs with renderLimitDisplayName, the highest slot used in this class.
        Linkage$ linked = Linkage$.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage$.keep(62,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIllilIliiiIIlIiilIiIIiIiIlilililIiIIIIIiiIIlliIllliilIIliIlIiIiiIlIiiillliiIIl", stringGetterType(),
                        "lx6yjumPL6yHv8svyFkGTn6ahvlwLztH9kU+TQc29txTqo0ungy15w==",
                        "pnh4u5LdCx1Fhs44tuNEW/UzvriswPcgHE/Kh89GNhA=", 1286, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }


    /**
     * Each accessor reads its own slot, so renderLimitDescription reads slot 63 and
     * opacityDisplayName reads slot 83. Keep each slot unique when adding accessors, or two
     * methods would share one cached site.
     */
    private static String renderLimitDescription() {
      // Description text of the render limit slider, number 1287 = 63 + 1224.
      Linkage$ linked = Linkage$.cells.get(63);
        if (linked == null) {
          try {
            linked = Linkage$.keep(63,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IIliiiiiliiIIiiiIIlIiiIIiliIllllIiliillliIlIliiIiiIliilIllllIiiIiIlIliililIlIlIIlliiiIIii",
                stringGetterType(),
                "cDWZmh54qEGYqY+41nThFtbN6UrnoalEF6GUTpZ5szTggtGMB3864L4CMQPqbnV3EOkjQbFPZti00QAecfJ/Yw/8ClP7DmgKM//ObQM2bsGICkB8Wr6TmKtdFaeFTLLTiGLj82KVi/c=",
                "ilYVmMS/fS61mkIFf92FDjRydznhbGhxgEzfaLugR1A=", 1287, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(63, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Uses slot 64 and follows the same read, link-once and invoke steps as renderLimitDescription.
     */
    private static String radiusName() {
      // Name argument of the radius slider, which is constructed with the unit "m". Number 1288.
      Linkage$ linked = Linkage$.cells.get(64);
        if (linked == null) {
          try {
            linked = Linkage$.keep(64,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "iililiIIilIliiiiiIilIlIIiIlilIlIIiIiIIlIIIIlliIlIIlliiIliiIilillilliIlillIiI", stringGetterType(),
                        "+ti9H0qQFc/dxhXUM6RZybdx0Svt3YLF/4WE+w+cXdJ5j5ywEu5O1A==",
                        "OnjS//RsWpNqV6DisLvQZ5ERtgUHO2ANgsbeIH4siRE=", 1288, 1), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(64, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the radius slider, number 1289.
     */
    private static String radiusDisplayName() {
      Linkage$ linked = Linkage$.cells.get(65);
        if (linked == null) {
          try {
            linked = Linkage$.keep(65,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "lllIIIiiillIllllIiIlillilIllIIIIlliIlllIllIIilIlliIiIlillIIlliIllIliiIIIiIlIIIl", stringGetterType(),
                        "Sr3IgJorsy5yxUWlMK5x3Qcbahrs3N6cMfpECnLnwvUAcA==",
                        "I3abP2PUOsKGvsh0DaL+NHKeuwViNfFeDtJ98JW75Sc=", 1289, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(65, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the radius slider, number 1290.
     */
    private static String radiusDescription() {
      Linkage$ linked = Linkage$.cells.get(66);
        if (linked == null) {
          try {
            linked = Linkage$.keep(66,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "llliIiIIliilIIIiiIliliiIIiIIllililiIllIiiIiiiliiil", stringGetterType(),
                        "ITKjNMaJyY48Q64iEashD+94Zt12DOcOKYJSkE/ddE0V8CZtvPkw3qvt/LuKkUYk78FEmlkDWH1fY5aoXBYsJJTmko77BJ3/+ELhxj9fVvDncxfGvg==",
                        "V0M1RHfAxv1P02S5ZYLWglQyPTQ7beSdSQ9NQG3nVw8=", 1290, 4), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(66, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the height slider, which defaults to 16 with unit "m". Number 1291.
     */
    private static String heightName() {
      Linkage$ linked = Linkage$.cells.get(67);
        if (linked == null) {
          try {
            linked = Linkage$.keep(67,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IIIililliIlIliiIiIiIiiIiIIiiilillliIiIiiiIIIIlIIIIiiili", stringGetterType(),
                        "AtaXYSAUtKTXJmMQzBUZMrKjXGczotmkaYsq+KdI0uIliFH1Qw5LyA==",
                        "8o+XNgfJ9l2DIwbjPXVQRmXYIdlFhpDURMKQHvLA++I=", 1291, 7), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(67, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the height slider, number 1292.
     */
    private static String heightDisplayName() {
      Linkage$ linked = Linkage$.cells.get(68);
        if (linked == null) {
          try {
            linked = Linkage$.keep(68,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "ililiiillllIIiliIiIliilIllIliiliIllllIIlliIIliII", stringGetterType(),
                        "3Rrk1248/HxvlUV4+xipC2mWeC0DYvR2jFgU+SDHni8ZOQ==",
                        "3EUcG6bfIrUwrZgkvLtKiBGz/z1oGfEM5Zllp4gx4B4=", 1292, 5), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(68, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the height slider, number 1293.
     */
    private static String heightDescription() {
      Linkage$ linked = Linkage$.cells.get(69);
        if (linked == null) {
          try {
            linked = Linkage$.keep(69,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "ilIIiiiIliIllIIilIlIIllliilIIlIllIIllIlIIlIIIiiiiil", stringGetterType(),
                        "X6W3bxUpjU9hgBaTMXfkPjIpVncBsRCgx+W5U4ykn23t+W/VccCWGXgmcMKacjvgHih/O9mMtv37iH5gUivCEXP+zKZ8FEg9RcWjSWt7u2o=",
                        "8Y3FffFli3Txa2cZEuAiFrKLDsTosyWudLsl2xbgijE=", 1293, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(69, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the size slider, which defaults to 0.62 with unit "m". Number 1294.
     */
    private static String sizeName() {
      Linkage$ linked = Linkage$.cells.get(70);
        if (linked == null) {
          try {
            linked = Linkage$.keep(70,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IIIIIlIIIIllIiIilIiiIllllilliIIlIiilIIiIillIlllIllIlIlillliiliiillilliIIIiIllI", stringGetterType(),
                        "MSVNfTNtw7QxNGsltvPMyYDjyKcShtGkP1dCKWhot1Ba0eC0PMXQsg==",
                        "Jhws1xY/L8uiy8lMZCFzAOtipS+n0IAf6HEufMiL4XU=", 1294, 1), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(70, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the size slider, number 1295.
     */
    private static String sizeDisplayName() {
      Linkage$ linked = Linkage$.cells.get(71);
        if (linked == null) {
          try {
            linked = Linkage$.keep(71,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "lIlilIilllilllIliIIlllliillIliliiIIIlIIIiiiiIlIIiIiiIliiIlilIiillilIlii", stringGetterType(),
                        "+4sy3RWClVFVZU9gGXFHSIvAycAylk7pOCnF/JTH+xI=",
                        "Dk0IevUUMyz71+EF1ZCjjsJmpuAlRXNGoRvkr+UiqIA=", 1295, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(71, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the size slider, number 1296.
     */
    private static String sizeDescription() {
      Linkage$ linked = Linkage$.cells.get(72);
        if (linked == null) {
          try {
            linked = Linkage$.keep(72,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "iIIIlIIIllllilIIllIlllilliIllllIiiliIIilIIiIiiIlililIiiIiliiIlliIilIlliIliIlIiIiiiIiliIIIil",
                stringGetterType(),
                        "njVLDDCtX373BiYn8XaEbbHeeYnR5StiSD1fcEP+7ioD9KVkrvBc1e2g3sJUMdBB3MfmtNHi+9z6OPEBHinwSnCqig==",
                        "mAxGAaqJm4ihPbz1J838FUL8An85hr92UaZm624CHLo=", 1296, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(72, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the speed slider, which defaults to 0.55. Number 1297.
     */
    private static String speedName() {
      Linkage$ linked = Linkage$.cells.get(73);
        if (linked == null) {
          try {
            linked = Linkage$.keep(73,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IiIliliIIIiIlliliIIlIliIIIIllIIIIIlIiIllilllIiiliiIiIiIIliIlIIliillliIIlIIiIilllIlIiIIiiIIi",
                stringGetterType(), "JZBJWlvYfILCzO/UmfVf94Q8xFOTSjac71eQfwOanyDtr32IFDJi6RDmZAw=",
                "C2FaSUz8yTayXh41jxtL/hwS2yGdV+UxJPoZyUl/f+Y=", 1297, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(73, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the speed slider, number 1298.
     */
    private static String speedDisplayName() {
      Linkage$ linked = Linkage$.cells.get(74);
        if (linked == null) {
          try {
            linked = Linkage$.keep(74,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IiiIIIliiliIilliIllliIlllliliIilllIIillIIilillIl", stringGetterType(),
                        "aFb4iEAxhtHugDc80HTkxf7NrfLvbfUKWFmJIoYadNBe",
                        "NCffbVGoOfdVVuYOlhGo2tf+Evh56RzREQSX5AvM17E=", 1298, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(74, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the speed slider, number 1299.
     */
    private static String speedDescription() {
      Linkage$ linked = Linkage$.cells.get(75);
        if (linked == null) {
          try {
            linked = Linkage$.keep(75,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "iiiIllliIIliIillIillilIlIIlIIIiliilIllllliIliilillIIliIiIl", stringGetterType(),
                        "giZ20XTEfH02Fgut6rt6wlHHSw7ZJl3JYJAqaExly7GMnmY8WOA2K32NmFbq/zMWdjG7kjhzumL8zHNuaCxsJmcCpmxWQTV8QsrpMASa",
                        "mivChQTTk6Rlag/fwMbL2oLN4lbow77YeNeGiqdQmF4=", 1299, 3), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(75, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the wind slider, which defaults to 0.22. Number 1300.
     */
    private static String windName() {
      Linkage$ linked = Linkage$.cells.get(76);
        if (linked == null) {
          try {
            linked = Linkage$.keep(76,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "iIiiIiillilIiiIiiilIlilliilliIiiiIiIIIliIIiiIlIIIiIlll", stringGetterType(),
                        "akenrRGmaTmUGcPKrikIDnBS6yqPwKPZ9UUrwdm4iWFc2Rod1D4=",
                        "Cf29dytyNqMEDM2ZdWhl5gCXl2HJPQMqNU2hzWrvA3U=", 1300, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(76, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the wind slider, number 1301.
     */
    private static String windDisplayName() {
      Linkage$ linked = Linkage$.cells.get(77);
        if (linked == null) {
          try {
            linked = Linkage$.keep(77,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IIIlilIiIIIllIIlIilIlIllIIlIiiliIliiiiIiiliiliIliIilIilIiiilIIIIliiil", stringGetterType(),
                        "dySISv+084J1nGAccRXAgWeQ8z8n6eezYvWvSB9/U7Q=",
                        "NW07RZ8eV1CXJburAGuQGCN3MBbZiVYeUJPKid0KcUY=", 1301, 2), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(77, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the wind slider, number 1302.
     */
    private static String windDescription() {
      Linkage$ linked = Linkage$.cells.get(78);
        if (linked == null) {
          try {
            linked = Linkage$.keep(78,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IlliilIiilillIIiIIllIiIlIiiIIIiIIIliiIIlililIlIliiiil", stringGetterType(),
                        "Ia+tqTHKL8XXi7AW8xElTy8lom9ZneFrGnZqmGk22M2mueBgtL2FvrUClgNjHNO/iErkiv2rCuSDKqU9Y7xPPvAMd0QIbXd7ypoDMNGB",
                        "FATVIZrXzYsNHYMSWLDys145JuxGYzg7IaUoTSaw3zA=", 1302, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(78, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the glow slider, which defaults to 0.85. Number 1303.
     */
    private static String glowName() {
      Linkage$ linked = Linkage$.cells.get(79);
        if (linked == null) {
          try {
            linked = Linkage$.keep(79,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "iIllllIIIllIllillIIillIIlllIlIIIIIiIlIllliiIililllllilllllIiiiIIilililllllIlIIiilIIllilIlilIi",
                stringGetterType(), "w/UEIuwlUd5yAd2/CdMQ6sjHv9ApfQRjDy1N3rCqU/fpvyh/pxOb6smn/bo=",
                "tW7gr/0arVHnwE49B8VdnSrHQ/IplslNIOnTs28K0Cg=", 1303, 1), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(79, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Display name of the glow slider, number 1304.
     */
    private static String glowDisplayName() {
      Linkage$ linked = Linkage$.cells.get(80);
        if (linked == null) {
          try {
            linked = Linkage$.keep(80,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "IlillliillillIiIIiIilililIlIIIiiIiiIIllIIliillilIlIliii", stringGetterType(),
                        "l4aS4NQgu/Bp5vclbLxn02Wf8pXyr7RTC3Klye466ZU=",
                        "LqJ9iLrzMiEVs9bSyVHAYid5sGCbpG82Bcs06QhbWFY=", 1304, 0), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(80, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Description text of the glow slider, number 1305.
     */
    private static String glowDescription() {
      Linkage$ linked = Linkage$.cells.get(81);
        if (linked == null) {
          try {
            linked = Linkage$.keep(81,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "liIIIIlIiiIliIlllliiliIiiliIlIlllliIIIIliiIlIillIliIiiliIilIl", stringGetterType(),
                        "JfvgBqTjKZCILc6MggBQkROWBb6+iL2Rw+Z2ueUItte2vghQJ7VBKo/6Yh7a3QQWsn5VmavdXPJR1K2UBNbbaeWyoWzV0hfe9dT5CPIEqmW3as8=",
                        "GbbYyTmvwjdftmoKmfm3GfRthlRh4ePYUe79XSWwsbY=", 1305, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(81, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Name argument of the opacity slider, which defaults to 0.82. Number 1306.
     */
    private static String opacityName() {
      Linkage$ linked = Linkage$.cells.get(82);
        if (linked == null) {
          try {
            linked = Linkage$.keep(82,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "illIiIliiIliiIiiiilliilIIiillllllilliillliiIlIIlIIIIlllillIilllIllIiIiIllillll", stringGetterType(),
                        "9rrkaXSP70T7zXJhH1AlXBv0km9VQQo6tZGWSE0yQvwrvVUg3y63UYjDcB1Jm9yzDPYhUg==",
                        "mDUgp8SPioTWgATFx7wWq6t1Fs8BZh5GNI0uQpOONH8=", 1306, 1), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(82, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }

    /**
     * Uses slot 83, the highest slot read in this class. A new accessor after this one would take
     * slot 84.
     */
    private static String opacityDisplayName() {
      // Display name of the opacity slider, number 1307.
      Linkage$ linked = Linkage$.cells.get(83);
        if (linked == null) {
          try {
            linked = Linkage$.keep(83,
                Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                "llllIlillliiliIIlliiIiIlliilIilIIIIillliIlIIiililIIiIIlliiiiIiiIIllI", stringGetterType(),
                        "AwCHdGjqCNI73IQa3bdI93M6eN8Rq/uuXLldXIEG8WPJna4=",
                        "F1muj4wnjNzfxCnMOhccvYUEYMqdZ3isk+aCrpoqFK0=", 1307, 6), null);
          } catch (LinkageError error) {
            linked = Linkage$.keep(83, null, error);
          }
        }
        try {
          return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
          throw Linkage$.pass(thrown);
        }
    }


    /**
     * Links the call site for slot 84 on first use and caches it. Each later call reuses the
     * cached site or rethrows the cached linkage failure. Each sibling method below uses its own
     * slot the same way.
     */
    private static String opacityDescription() {
        // Description text of the opacity slider and the last label getter. Cell 84 pairs with
        // 1308 = 84 + 1224.
        Linkage$ linked = Linkage$.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage$.keep(84,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illiliIIiIililIlillIIlIlIiiililliiIIlllliliIliilIIlillIiillillliillIiIllIillil", stringGetterType(),
                        "WdmH9lvWQLxzA+z4FWuzZwU+kkFUAjmec1xs+B7g1NMt1FslS47N5/N3iQy47k0VBFOErmu2WSbt24u0DG4y5Atz8SXiGCTSKtvl+w==",
                        "tZelOjsIU6l942S8lN0N6jFg99tor3ywEhLAj18ZnMk=", 1308, 2), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Called from the visibility lambda, so it runs each time that rule is evaluated, not once;
     * after the first link each call just invokes the cached target. It uses cell 85 but number
     * 1317, because numbers 1309 to 1317 are spread across cells 85 to 93 out of order.
     */
    private static String typeVisibleMode() {
        Linkage$ linked = Linkage$.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage$.keep(85,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "llIlIlillllIlIiIliliiIIlillIllllliliiIiiililIiIilIIIiiiiI", stringGetterType(),
                        "MGelon26wFbszoVl2/WeIMWiComVIyQkGI/Mzan6n8o2OXsJmsW7IUDwTa9QyA==",
                        "7OsFrQ9UULBzAO9Wpv/aJqtNvTVEgsSP4yH0Du48C7A=", 1317, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Called on every createParticle to decide whether the new particle is a cube. Cell 86 pairs
     * with number 1309.
     */
    private static String cubeType() {
        Linkage$ linked = Linkage$.cells.get(86);
        if (linked == null) {
            try {
                linked = Linkage$.keep(86,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIIIlliIIiiilIlliiiiIiIIiIilIililiillIlliiiiIiiIIIiiliiliIiiIilillliI", stringGetterType(),
                        "nZcPdbG/CeicbRLf5xYxf+nm41GpYHnYfp1JSMCSHzy39t99",
                        "f806NGHw5H+tElFXZbt8+VtMccX2kH5uypzAVcjHHN4=", 1309, 4), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(86, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Called on every spawn to test the physics setting. Cell 87 pairs with number 1310.
     */
    private static String snowPhysics() {
        Linkage$ linked = Linkage$.cells.get(87);
        if (linked == null) {
            try {
                linked = Linkage$.keep(87,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "ilIliiIiiiilliliiIiliiiIIiilIliliIililIliiilIiIililiiiiIlIiIIII", stringGetterType(),
                        "UepWSYKl1RGt88Otb1VQvKxaLvzJYoPX+kTKDcXnQPPqR7pY",
                        "QYDpaK6CjvunmW1+iSzjxVwVHO6bAY8zxlZCJdg1//E=", 1310, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(87, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Called on every pickType to test for random mode. Cell 88 pairs with number 1311.
     */
    private static String randomTypeMode() {
        Linkage$ linked = Linkage$.cells.get(88);
        if (linked == null) {
            try {
                linked = Linkage$.keep(88,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iliIllIlliiIiIllillliiiIIiIIIiIIilliliiillllliillliIliIIilIiililil", stringGetterType(),
                        "VPa+5yneUzgu/lci1mdYcYmR9E3u+tBOYMf7phOgsluk2gHF8uIlm/EEzbo=",
                        "37ChXgdWT5unLEqKl88SnAIaEibuNegms5Ae0bHj0rA=", 1311, 5), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * Compared in getTexture only when a name's hash equals the matching case constant. A match
     * gives index 4. Number 1316.
     */
    private static String snowflakeTextureType() {
        Linkage$ linked = Linkage$.cells.get(89);
        if (linked == null) {
            try {
                linked = Linkage$.keep(89,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IliIllIIIIIiiIiiiiIlllIllliiiIiliIIIllIlllIIiiiiIii", stringGetterType(),
                        "+XhNOJ3TzgDlBfOza3MvRsucl8SBSMk6dpnXKhaLfkpQrJJnzoQ76t1RKVs=",
                        "y9IuijGEULkKB+iVV3vtIzS1q7G4/kETCkxkOYaS5mc=", 1316, 3), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(89, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A match in getTexture gives index 0 and STAR2_TEXTURE. Number 1312.
     */
    private static String star2TextureType() {
        Linkage$ linked = Linkage$.cells.get(90);
        if (linked == null) {
            try {
                linked = Linkage$.keep(90,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IIliIIIliIlIliliIiilliIiIIiIIIIillliiilIlillIIliiIiiilI", stringGetterType(),
                        "uSjEb8BOyvLnL4C3ETniHrzNHemr1Hq+/QzxAfc/VOj9L1NQGVI0gbve",
                        "tQiyHAz5Kvc/KleBxIV63U2W1rCs0msg9iJjKn7xsJA=", 1312, 0), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(90, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A match in getTexture gives index 2 and CROWN_TEXTURE. Number 1314.
     */
    private static String crownTextureType() {
        Linkage$ linked = Linkage$.cells.get(91);
        if (linked == null) {
            try {
                linked = Linkage$.keep(91,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIIIiIlIIlliIIIIiIiillIilIilIilillIilliiIIlIIIIiliiliIilillli", stringGetterType(),
                        "9GCeQOqLCiypARbedwusbEqHO/OA8aNoY0RClg8UPrRHkyhk8Wigtw==",
                        "0slOTv1VM07uXPBm8VqWR+6ulTuk+iiRtOUo+TDzrmA=", 1314, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(91, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A match in getTexture gives index 3 and LIGHTNING_TEXTURE. Number 1315.
     */
    private static String lightningTextureType() {
        Linkage$ linked = Linkage$.cells.get(92);
        if (linked == null) {
            try {
                linked = Linkage$.keep(92,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIliililIilililliililllIliIliilIiIilIIIiIIiIIlliIlIliliilliiiIllilIlllliIIIiIlIiiiIlIli",
                        stringGetterType(), "ico91JyfoaGJvkeZ4JV6DmUJujALq+yy12PPLD4QrczHNjA3PDup5w==",
                        "t4GczIiQMCGnUu8WXtklDLfA6tfCpVO5AhZGdGTiH9M=", 1315, 7), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(92, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    /**
     * A match in getTexture gives index 1 and HEART_TEXTURE. Its cell, 93, is the last index of an
     * array of length 94.
     */
    private static String heartTextureType() {
        Linkage$ linked = Linkage$.cells.get(93);
        if (linked == null) {
            try {
                linked = Linkage$.keep(93,
                        Linkage$.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iiIIilllIilIiIlillIIiIiiiliIIllIllllIiIillllIliIiillilIIIiIllII", stringGetterType(),
                        "PceVXOO9wUZqFxq3zUhNNMpP5Nz4PVbHqJhpPFylTbmUKrvzwH4ACw==",
                        "W4a3O0+2davfRlHtg8CpDbJ3ueg6c+0TzjUwB3qB81M=", 1313, 1), null);
            } catch (LinkageError error) {
                linked = Linkage$.keep(93, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage$.pass(thrown);
        }
    }

    // Lazily linked call sites, cached once per slot together with any linkage failure
    private static final class Linkage$ {
        /**
         * There are 94 slots, and each index from 0 to 93 is owned by exactly one getter and
         * filled at most once. All of them are taken, so a new getter needs a larger array. Across
         * the getters, the site numbers cover 1250 to 1342 with each number used once.
         */
        static final AtomicReferenceArray<Linkage$> cells = new AtomicReferenceArray<>(94);
        /**
         * The linked CallSite, or the bootstrap MethodHandle in cell 1. It is null when linking
         * failed.
         */
        final Object value;
        /**
         * The failure stored in place of a value. get rethrows it.
         */
        final LinkageError error;

        Linkage$(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Stores only if the cell is still empty, then returns whatever the cell holds, so the
         * first entry wins. Example: if one thread stores a site while another thread's link
         * failed, the second thread's compareAndSet loses and it receives the site.
         */
        static Linkage$ keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage$(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the cached error itself, the same instance on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with the arguments spread across its parameters. It accepts the
         * result only if it is a CallSite whose target type equals arguments[2], the requested
         * type. The two exceptions thrown inside the try are caught below and wrapped.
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
                // Errors pass through unchanged. The getters cache those that are LinkageErrors
                // and let any other Error propagate without caching it.
                throw error;
            } catch (Throwable thrown) {
                // Any other throwable becomes a BootstrapMethodError, which is a LinkageError, so
                // the getters' catch stores it.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap that takes at least two parameters, the first a Lookup. Its result
         * is passed through an identity handle of the class in arguments[2], and invoke converts
         * it to that type, so a result of the wrong class fails.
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
         * Maps a reflective exception to a LinkageError. A LinkageError cause is returned as it
         * is. Otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException map
         * to their matching errors, and anything else maps to IncompatibleClassChangeError.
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
            // The cause is the original cause when there is one, else the exception itself, so the
            // trace leads back to the reflective failure.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // Rethrows any throwable unchecked
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
