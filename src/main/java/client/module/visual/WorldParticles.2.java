package client.module.visual;

import config.setting.BooleanSetting;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import client.module.Module;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

/**
 * Визуальные частицы мира
 * Отображает разнообразные частицы в мире вокруг игрока
 */
@ModuleInfo(name = "World Particles", id = "world_particles", description = "Красивые частицы по миру с большим радиусом", category = ModuleCategory.VISUAL)
public class WorldParticles extends Module {

    private static WorldParticles INSTANCE;

    // ==================== НАСТРОЙКИ ====================

    // Настройки спавна
    public final SliderOption amount;
    public final SliderOption spawnRate;
    public final SliderOption radius;
    public final SliderOption height;

    // Настройки рендера
    public final SliderOption size;
    public final ColorSetting color;
    public final BooleanSetting rainbow;

    // Настройки поведения
    public final ModeSetting physics;
    public final SliderOption speed;
    public final SliderOption wind;

    // Внутренние данные
    private final Random random;
    private final List<Particle> particles;
    private long lastUpdateNs;
    private double spawnAccumulator;

    public static void renderInWorld(WorldRenderContext context) {
        if (INSTANCE == null || !INSTANCE.isEnabled()) {
            return;
        }

        if (mc.field_1724 == null || mc.field_1687 == null || context.matrixStack() == null || context.camera() == null) {
            return;
        }

        INSTANCE.renderParticles(context);
    }

    @Override
    protected void onDisable() {
        // Full reset so the next enable starts without old particles or a stale timestamp.
        particles.clear();
        lastUpdateNs = 0L;
        spawnAccumulator = 0.0;
    }

    // ==================== ОБНОВЛЕНИЕ ====================

    @Override
    public void onTick() {
        if (!isInGame()) {
            particles.clear();
            lastUpdateNs = 0L;
            spawnAccumulator = 0.0;
            return;
        }

        long now = System.nanoTime();
        updateParticles(now);
        spawnParticles();
    }

    private void updateParticles(long nowNs) {
        // Zero means "no baseline". The first tick after a reset only records the time and moves
        // nothing.
        if (lastUpdateNs == 0L) {
            lastUpdateNs = nowNs;
            return;
        }

        // Elapsed time in seconds, clamped to 0.08 so a long stall doesn't throw particles far. A
        // normal 50 ms tick gives 0.05; a 2 s pause still counts as 0.08.
        float dt = (nowNs - lastUpdateNs) / 1_000_000_000f;
        lastUpdateNs = nowNs;
        dt = class_3532.method_15363(dt, 0f, 0.08f);

        class_243 playerPos = mc.field_1724.method_19538();
        // Particles are culled 28 blocks beyond the spawn radius so drifting ones aren't cut at
        // the spawn edge. With radius 40 the limit is 68, compared squared to skip a square root.
        double maxRadius = radius.get().doubleValue() + 28.0;
        double maxRadiusSq = maxRadius * maxRadius;

        Iterator<Particle> iterator = particles.iterator();
        while (iterator.hasNext()) {
            Particle particle = iterator.next();

            // Save last tick's pose before moving, so both old and new states exist together.
            particle.prevPos = particle.pos;
            particle.prevRotationX = particle.rotationX;
            particle.prevRotationY = particle.rotationY;
            particle.prevRotationZ = particle.rotationZ;

            particle.age += dt;
            if (particle.age >= particle.life || playerPos.method_1025(particle.pos) > maxRadiusSq) {
                iterator.remove();
                continue;
            }

            double t = particle.seed + particle.age * (0.75 + speed.get().doubleValue() * 0.45);

            class_243 velocity = particle.velocity;
            if (!particle.snow) {
                double speedValue = speed.get().doubleValue();
                double dx = Math.sin(t * 0.72) * 0.028 * speedValue + velocity.field_1352 * dt;
                double dy = Math.cos(t * 0.55) * 0.012 * speedValue + velocity.field_1351 * dt;
                double dz = Math.cos(t * 0.81) * 0.028 * speedValue + velocity.field_1350 * dt;
                particle.pos = particle.pos.method_1031(dx, dy, dz);
            } else {
                double dx = Math.sin(t) * 0.018 * wind.get().doubleValue();
                particle.pos = particle.pos.method_1031(velocity.field_1352 * dt + dx, velocity.field_1351 * dt, velocity.field_1350 * dt + Math.cos(t * 0.7) * 0.012 * wind.get().doubleValue());

                // Snow is removed once it lands on something solid.
                if (isSolidBelow(particle.pos, particle.size)) {
                    iterator.remove();
                    continue;
                }
            }

            particle.rotationX += particle.rotationSpeedX * dt;
            particle.rotationY += particle.rotationSpeedY * dt;
            particle.rotationZ += particle.rotationSpeedZ * dt;
        }
    }

    private void spawnParticles() {
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        double rate = spawnRate.get().doubleValue();
        // The rate is per second at 20 ticks per second. Fractions carry over, so a rate of 30
        // spawns 1 and 2 on alternating ticks.
        spawnAccumulator += rate / 20.0;

        int maxAmount = amount.get().intValue();

        int spawnedThisTick = 0;
        // At most 24 spawns per tick, and never past the configured amount.
        while (spawnAccumulator >= 1.0 && particles.size() < maxAmount && spawnedThisTick++ < 24) {
            spawnAccumulator -= 1.0;
            particles.add(createParticle());
        }

        // Removes the oldest particles first when the amount setting is lowered.
        while (particles.size() > maxAmount) {
            particles.remove(0);
        }
    }

    private Particle createParticle() {
        String targetType = pickType();

        boolean smart = targetType.equals(smartTypeName());
        boolean snow = physics.is(snowPhysicsName());

        class_243 playerPos = mc.field_1724.method_19538();
        double radius = this.radius.get().doubleValue();
        double height = this.height.get().doubleValue();

        class_243 pos;
        // Smart particles keep a clear zone around the player of min(8, 18% of radius). A radius
        // of 20 gives 3.6.
        double minDist = smart ? Math.min(8.0, radius * 0.18) : 1.5;

        // Samples the square and rejects points outside the ring, giving an even spread over the
        // ring's area.
        while (true) {
            double dx = (random.nextDouble() - 0.5) * 2.0 * radius;
            double dz = (random.nextDouble() - 0.5) * 2.0 * radius;
            double d2 = dx * dx + dz * dz;
            if (d2 < minDist * minDist) continue;
            if (d2 > radius * radius) continue;

            // Snow starts 0.35 to 1.35 heights above the player. Other particles start between
            // 0.35 heights below and 0.65 above.
            double baseY = snow ? height * 0.35 + random.nextDouble() * height : (random.nextDouble() - 0.35) * height;
            pos = playerPos.method_1031(dx, baseY + 1.0, dz);
            break;
        }

        // Поднимаем частицу вверх, пока она не окажется в воздухе
        for (int i = 0; i < 8; i++) {
            // Climbs at most 8 blocks, so a particle may still start inside a block.
            class_2338 blockPos = class_2338.method_49638(pos);
            if (mc.field_1687.method_8320(blockPos).method_26215()) {
                break;
            }
            pos = pos.method_1031(0.0, 1.0, 0.0);
        }

        class_243 velocity;
        double speedValue = speed.get().doubleValue();
        if (snow) {
            velocity = new class_243((random.nextDouble() - 0.5) * 0.025 * wind.get().doubleValue(), -1.35 * speedValue - random.nextDouble() * 0.45 * speedValue, (random.nextDouble() - 0.5) * 0.025 * wind.get().doubleValue());
        } else {
            velocity = new class_243((random.nextDouble() - 0.5) * 0.035 * speedValue, (random.nextDouble() - 0.5) * 0.018 * speedValue, (random.nextDouble() - 0.5) * 0.035 * speedValue);
        }

        float size = this.size.get().floatValue() * (smart ? 1.0f : 0.72f) * (0.75f + random.nextFloat() * 0.55f);
        // Life is in seconds because age grows by dt.
        float life = snow ? 24.0f + random.nextFloat() * 10.0f : 9.0f + random.nextFloat() * 7.0f;

        class_2960 texture = getTexture(targetType);
        // The mask drops the alpha byte and keeps only RGB.
        int color = rainbow.get().booleanValue() ? rainbowColor(random.nextFloat() * 360f) : jitterColor(this.color.get().intValue() & 0xFFFFFF, 0.12f);

        return new Particle(pos, velocity, texture, smart, snow, color, size, life, random.nextFloat() * 1000.0f, random.nextFloat() * 360.0f, random.nextFloat() * 360.0f, random.nextFloat() * 360.0f, (random.nextFloat() - 0.5f) * (smart ? 32.0f : 22.0f), (random.nextFloat() - 0.5f) * (smart ? 44.0f : 18.0f), (random.nextFloat() - 0.5f) * (smart ? 28.0f : 65.0f));
    }
}
