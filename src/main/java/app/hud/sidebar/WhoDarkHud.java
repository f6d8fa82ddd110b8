package app.hud.sidebar;

import config.setting.SliderOption;

import app.render.font.FontStyle;

import app.linkage.DrawUtil;

import app.garrodex.module.NameProtect;

import app.client.modules.BlurConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import text.render.FontRenderer;

import client.module.visual.TargetEspModule;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.ui.hud.element.base.HudElement;

import app.client.render.image.ImageRenderer;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_742;
import net.minecraft.class_8646;
import net.minecraft.class_9013;
import net.minecraft.class_9025;

import org.joml.Quaternionf;

public class WhoDarkHud extends HudElement {
    public final SliderOption scale = addSetting(new SliderOption(scaleSettingName(), scaleSettingDisplayName(), 0.9, 0.5, 1.5, 0.05));

    private class_1309 logicTarget = null;
    private class_1309 displayTarget = null;
    private long lastTargetTime = 0;
    private float healthAnim = 0f;
    private float maxHealthAnim = 20f;
    private static final class_2960 MOB_ICON = class_2960.method_60655(iconNamespace(), "icons/hud/whodark.png");
    private static final class_2960 BLOOM_PARTICLE = class_2960.method_60655(bloomNamespace(), "textures/bloom.png");

    private final List<HitParticle> hitParticles = new ArrayList<>();
    private final Random random = new Random();
    private UUID trackedTargetId = null;
    private float trackedHealth = -1.0f;
    private long hitFlashHoldUntilMs = 0L;
    private float hitFlashAnim = 0f;
    private int pendingHitBursts = 0;
    private long lastParticleUpdateMs = 0L;
    private long lastTargetSearchMs = 0L;
    private class_1309 cachedLookTarget = null;

    /**
     * The base size equals the unscaled minimum in update(), which sets the real size every frame.
     */
    public WhoDarkHud(float x, float y) {
        super(x, y, 120f, 34f);
    }

    private void updateLogicTarget() {
        class_310 mc = class_310.method_1551();
        long currentTimeMillis = System.currentTimeMillis();

        // This check comes before the null check on the player and world. While this screen type
        // is open, the local player is the target and the look search does not run.
        if (mc.field_1755 instanceof class_408) {
            setLogicTarget(mc.field_1724);
            return;
        }

        if (mc.field_1724 == null || mc.field_1687 == null) {
            return;
        }

        // A target published by TargetEspModule takes priority over the look ray and skips the
        // search throttle.
        if (TargetEspModule.globalTarget != null) {
            setLogicTarget(TargetEspModule.globalTarget);
            return;
        }

        // Ray searches run at most once per 60 ms. In between, the previous hit is reused only
        // while it is still alive and not removed. Otherwise the current target is left alone, and
        // the 2 s timeout in update() ends it.
        if (currentTimeMillis - lastTargetSearchMs < 60L) {
            if (cachedLookTarget != null && cachedLookTarget.method_5805() && !cachedLookTarget.method_31481()) {
                setLogicTarget(cachedLookTarget);
            }
            return;
        }
        lastTargetSearchMs = currentTimeMillis;

        double range = TargetEspModule.effectiveAttackRange();
        class_243 eyePos = mc.field_1724.method_5836(1.0F);
        class_243 lookDir = mc.field_1724.method_5828(1.0F);
        class_243 rayEnd = eyePos.method_1019(lookDir.method_1021(range));

        class_1309 bestTarget = null;
        // Starts at range squared because the distances below are compared as squares. Hits beyond
        // the range never replace it.
        double bestDistance = range * range;

        // Coarse pass: the player's box is stretched along the look vector by the range and grown
        // by 1. This collects candidates before the exact per-entity ray test.
        class_238 searchBox = mc.field_1724.method_5829()
                .method_18804(lookDir.method_1021(range))
                .method_1014(1.0);

        for (class_1297 entity : mc.field_1687.method_8333(mc.field_1724, searchBox, e -> e instanceof class_1309)) {
            class_1309 livingEntity = (class_1309) entity;

            if (!livingEntity.method_5805() || livingEntity.method_31481()) {
                continue;
            }

            // A slight inflation so rays grazing an edge still count as hits.
            class_238 box = livingEntity.method_5829().method_1014(0.05);
            var rayHit = box.method_992(eyePos, rayEnd);

            if (rayHit.isEmpty()) {
                continue;
            }

            double distance = eyePos.method_1025(rayHit.get());
            if (distance < bestDistance) {
                bestDistance = distance;
                bestTarget = livingEntity;
            }
        }

        // Overwritten even with null, so a miss clears the cache and the throttled branch stops
        // reusing a stale entity.
        cachedLookTarget = bestTarget;
        if (bestTarget != null) {
            setLogicTarget(bestTarget);
        }
    }

    /**
     * On a target change, every animation and tracking value is reset to the new target. Without
     * this the bar would slide from the old target's health and a false hit flash could fire. The
     * timestamp refreshes on every call, which keeps the 2 s timeout from expiring.
     */
    private void setLogicTarget(class_1309 target) {
        if (logicTarget != target) {
            logicTarget = target;
            displayTarget = target;
            float currentHealth = getTargetHealth(target);
            healthAnim = currentHealth;
            // Health here includes absorption, so it can exceed maximum health. For example, 20
            // max plus 4 absorption gives 24, and the bar's maximum becomes 24 so it still fits.
            maxHealthAnim = Math.max(target.method_6063(), currentHealth);
            trackedTargetId = target.method_5667();
            trackedHealth = currentHealth;
            hitFlashAnim = 0f;
            hitFlashHoldUntilMs = 0L;
            pendingHitBursts = 0;
            hitParticles.clear();
        }
        lastTargetTime = System.currentTimeMillis();
    }

    @Override
    protected void update(float progress) {
        updateLogicTarget();

        float delta = DrawUtil.getFrameDelta();
        long nowMs = System.currentTimeMillis();
        if (logicTarget != null && (!logicTarget.method_5805() || logicTarget.method_31481())) {
            logicTarget = null;
        }

        // A target not reconfirmed for 2 s is dropped. displayTarget is kept so the content can
        // fade out with the last target still drawn.
        if (nowMs - lastTargetTime > 2000L) {
            logicTarget = null;
        }

        if (logicTarget != null) {
            displayTarget = logicTarget;
            setContentVisibleTarget(true);
            float health = getTargetHealth(displayTarget);
            float displayMaxHealth = Math.max(displayTarget.method_6063(), health);
            healthAnim = DrawUtil.animate(healthAnim, health, 0.2f, delta);
            maxHealthAnim = DrawUtil.animate(maxHealthAnim, displayMaxHealth, 0.2f, delta);

            updateTrackedHealth(displayTarget, health, nowMs);
        } else {
            setContentVisibleTarget(false);
            // -1 marks "no baseline", so the first reading after a new target cannot count as a
            // hit.
            trackedTargetId = null;
            trackedHealth = -1.0f;
        }

        updateHitFlash(nowMs);

        float s = scale.get().floatValue();
        // Width grows with the name, which is capped at 72 units. For example, at s = 1 a 100-unit
        // name gives max(120, 70 + 72) = 142.
        float minWidth = 120f * s;
        float height = 34f * s;

        if (displayTarget != null) {
            String name = getTargetNameProtected(displayTarget);
            float fontSize = 7.0f * s;
            float textWidth = FontRenderer.getTextWidth(name, fontSize, FontStyle.SEMIBOLD);
            float maxDraw = 72.0f * s;
            float clampedTextWidth = Math.min(textWidth, maxDraw);
            float baseWidth = 70.0f * s;
            minWidth = Math.max(minWidth, baseWidth + clampedTextWidth);
        }

        setWidth(minWidth);
        setHeight(height);
    }

    @Override
    protected void renderContent(class_332 context, float x, float y, float w, float h, float radius, float alpha) {
        // Returns before depth test and culling are disabled, so no early exit leaves them off.
        if (displayTarget == null) {
            return;
        }

        RenderSystem.disableDepthTest();
        RenderSystem.disableCull();

        float s = scale.get().floatValue();
        drawMenuStyleBackground(context, x, y, w, h, 6.0f * s, alpha);

        float pad = 5.0f * s;
        float headSize = 24.0f * s;
        float headX = x + pad;

        float headY = y + (h - headSize) * 0.5f;
        float headRadius = 4.0f * s;

        if (displayTarget instanceof class_742 player) {
            ImageRenderer.imagePlayerHeadRounded(context, player.method_52814().comp_1626(), headX, headY, headSize, headRadius, alpha);
        } else {
            ImageRenderer.image(context, MOB_ICON, headX, headY, headSize, headSize, alpha);
        }

        float particleCenterX = headX + (headSize * 0.5f);
        float particleCenterY = headY + (headSize * 0.5f);
        // Bursts are queued in update() but spawned here, because the head position is only known
        // during rendering. Clearing the counter keeps a hit from spawning twice.
        if (pendingHitBursts > 0) {
            for (int i = 0; i < pendingHitBursts; i++) {
                spawnHitParticles(particleCenterX, particleCenterY, s);
            }
            pendingHitBursts = 0;
        }
        renderParticles(context, alpha);

        if (this.hitFlashAnim > 0.01f) {
            // The red flash peaks at 42 % of the element's alpha. Its shape below matches the
            // rounded head or the square icon.
            int flashColor = DrawUtil.withAlpha(0xFFFF3B30, alpha * this.hitFlashAnim * 0.42f);
            if (displayTarget instanceof class_742) {
                DrawUtil.drawRoundedRect(context, headX, headY, headSize, headSize, headRadius, flashColor);
            } else {
                DrawUtil.drawRect(context, headX, headY, headSize, headSize, flashColor);
            }
        }

        float gap = 6f * s;
        float textX = headX + headSize + gap;
        float rightPad = x + w - pad;
        float healthTextSize = 6.5f * s;
        float healthHeartSize = 9.0f * s;
        float healthHeartGap = 2.0f * s;
        float displayHealth = Math.max(0.0f, healthAnim);
        // Commas become dots, so locales with a decimal comma still show a dot.
        String healthText = String.format(healthFormat(), displayHealth).replace(',', '.');
        float healthTextWidth = FontRenderer.getTextWidth(healthText, healthTextSize, FontStyle.SEMIBOLD);
        float heartWidth = FontRenderer.getTextWidth("\uf000", healthHeartSize, FontStyle.HEART);
        float textY = y + (6.0f * s);
        float heartX = rightPad - heartWidth;
        float healthX = heartX - healthHeartGap - healthTextWidth;
        FontRenderer.drawText(context, "\uf000", heartX, textY, healthHeartSize, DrawUtil.withAlpha(BlurConfig.hudAccentLight(), alpha),
                FontStyle.HEART);
        FontRenderer.drawText(context, healthText, healthX, textY + (1.0f * s), healthTextSize,
                DrawUtil.withAlpha(BlurConfig.hudAccentLight(), alpha), FontStyle.SEMIBOLD);

        float nameSize = 6.0f * s;
        float nameRightPad = 4.0f * s;
        String name = getTargetNameProtected(displayTarget);
        float nameWidthLimit = FontRenderer.getTextWidth(nameWidthReference(), nameSize, FontStyle.SEMIBOLD);
        // Available space is at least 8 units times scale, but the outer min lets the reference
        // text width cap it even below that.
        float nameMaxWidth = Math.min(Math.max(8.0f * s, healthX - nameRightPad - textX), nameWidthLimit);
        int nameColor = DrawUtil.withAlpha(0x00FFFFFF, alpha);
        // Names over 12 characters scroll even when they would fit.
        if (name.length() > 12 || FontRenderer.getTextWidth(name, nameSize, FontStyle.SEMIBOLD) > nameMaxWidth) {
            DrawUtil.drawMarqueeText(context, name, textX, textY + (0.5f * s), nameMaxWidth, 10.0f * s, nameSize, nameColor, FontStyle.SEMIBOLD, 20.0f * s);
        } else {
            FontRenderer.drawText(context, name, textX, textY + (0.5f * s), nameSize, nameColor, FontStyle.SEMIBOLD);
        }

        float barH = 3.0f * s;
        float barY = y + h - pad - barH;
        float barX = textX;
        float barW = rightPad - barX;
        context.method_51448().method_22903();
        // Lifts the bar above earlier draws. The fill adds another 5, ending at 55, so it sits
        // over its background. The pop at the end undoes both translations.
        context.method_51448().method_46416(0.0f, 0.0f, 50.0f);
        DrawUtil.drawRoundedRect(context, barX, barY, barW, barH, 1.5f * s,
                DrawUtil.withAlpha(BlurConfig.hudSliderBg(), alpha * 0.7f));

        // Guards the division when the animated maximum reaches zero or below.
        float safeMax = (maxHealthAnim <= 0.0f) ? 1.0f : maxHealthAnim;
        float fillRatio = Math.max(0.0f, Math.min(1.0f, healthAnim / safeMax));
        float fillW = barW * fillRatio;

        // Fills narrower than half a unit are skipped.
        if (fillW > 0.5f) {
            context.method_51448().method_46416(0.0f, 0.0f, 5.0f);
            DrawUtil.drawRoundedRect(context, barX, barY, fillW, barH, 1.5f * s,
                    DrawUtil.withAlpha(BlurConfig.hudAccent(), alpha));
        }

        // These are turned back on unconditionally, whatever state they had before this method.
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();

        context.method_51448().method_22909();
    }

    private String getTargetNameProtected(class_1309 target) {
        if (target == null || target.method_5477() == null) {
            return "";
        }
        return NameProtect.protect(target.method_5477().getString());
    }

    private void updateTrackedHealth(class_1309 target, float health, long nowMs) {
        UUID targetId = target.method_5667();
        // A different entity under the same reference starts a new baseline with no flash.
        if (!targetId.equals(trackedTargetId)) {
            trackedTargetId = targetId;
            trackedHealth = health;
            hitFlashAnim = 0f;
            return;
        }

        // A drop of more than 0.05 counts as a hit. Smaller changes are treated as noise. Each hit
        // holds the flash at full for 120 ms and queues one burst of 9 particles.
        if (trackedHealth >= 0f && health + 0.05f < trackedHealth) {
            hitFlashHoldUntilMs = nowMs + 120L;
            pendingHitBursts++;
        }

        trackedHealth = health;
    }

    private void updateHitFlash(long nowMs) {
        float targetFlash = (nowMs < hitFlashHoldUntilMs) ? 1.0f : 0.0f;
        // The flash rises quickly (0.35) and fades more slowly (0.13).
        float animSpeed = (targetFlash > hitFlashAnim) ? 0.35f : 0.13f;
        hitFlashAnim = DrawUtil.animate(hitFlashAnim, targetFlash, animSpeed, DrawUtil.getFrameDelta());
        updateParticles(nowMs);
    }

    private void spawnHitParticles(float centerX, float centerY, float s) {
        int spawnCount = 9;
        for (int i = 0; i < spawnCount; i++) {
            // Drops the oldest particle before each add once the list exceeds 72, so it never
            // holds more than 73.
            if (hitParticles.size() > 72) {
                hitParticles.remove(0);
            }
            float angle = random.nextFloat() * (float) (Math.PI * 2.0);

            // Per-frame speed is 0.55 to 1.4 times scale, with a small upward bias on vy. Size
            // ranges from 4 to 8.2 times scale, life from 14 to 25 frames, and spin within ±9
            // degrees per frame.
            float speed = (0.55f + (random.nextFloat() * 0.85f)) * s;
            float vx = (float) Math.cos(angle) * speed;
            float vy = (float) Math.sin(angle) * speed - (0.12f * s);
            float size = (4.0f + random.nextFloat() * 4.2f) * s;
            float life = 14.0f + random.nextFloat() * 11.0f;
            float rotation = random.nextFloat() * 360.0f;
            float rotationSpeed = (random.nextFloat() - 0.5f) * 18.0f;

            hitParticles.add(new HitParticle(centerX, centerY, vx, vy, size, life, rotation, rotationSpeed));
        }
    }

    private void updateParticles(long nowMs) {
        // The first call only records a baseline, so the first step does not use the whole time
        // since startup.
        if (lastParticleUpdateMs == 0L) {
            lastParticleUpdateMs = nowMs;
            return;
        }

        // Elapsed time in 60 FPS frames, capped at three frames per step.
        float dt = (nowMs - lastParticleUpdateMs) / 16.6667f;
        lastParticleUpdateMs = nowMs;
        // The clock did not advance or went backwards, so nothing moves.
        if (dt <= 0.0f) {
            return;
        }
        dt = Math.min(dt, 3.0f);

        Iterator<HitParticle> iterator = hitParticles.iterator();
        while (iterator.hasNext()) {
            HitParticle particle = iterator.next();
            particle.life -= dt;
            if (particle.life <= 0.0f) {
                iterator.remove();
                continue;
            }

            particle.x += particle.vx * dt;
            particle.y += particle.vy * dt;
            // Gravity is added after the move, so it first affects the next step.
            particle.vy += 0.03f * dt;
            particle.rotation += particle.rotationSpeed * dt;
        }
    }

    private void renderParticles(class_332 context, float alpha) {
        if (hitParticles.isEmpty()) {
            return;
        }

        for (HitParticle particle : hitParticles) {
            // The ratio falls from 1 to 0. Squaring it fades particles faster near the end, while
            // grow scales them from 0.9 to 1.35 times their size.
            float lifeRatio = particle.life / particle.maxLife;
            float eased = lifeRatio * lifeRatio;
            float particleAlpha = alpha * eased * 0.92f;
            if (particleAlpha <= 0.01f) {
                continue;
            }

            float grow = 0.9f + ((1.0f - lifeRatio) * 0.45f);
            float partSize = particle.size * grow;
            float drawX = particle.x - partSize * 0.5f;
            float drawY = particle.y - partSize * 0.5f;
            float trailSize = Math.max(1.0f, partSize * 0.34f);
            int trailColor = DrawUtil.withAlpha(0xFFFF2E2E, particleAlpha * 0.45f);

            context.method_51448().method_22903();
            // Translate, rotate, translate back: the sprite spins about its own centre rather than
            // the screen origin.
            context.method_51448().method_46416(particle.x, particle.y, 0.0f);
            context.method_51448().method_22907(new Quaternionf().rotateZ((float) Math.toRadians(particle.rotation)));
            context.method_51448().method_46416(-particle.x, -particle.y, 0.0f);
            ImageRenderer.image(context, BLOOM_PARTICLE, drawX, drawY, partSize, partSize, particleAlpha);
            context.method_51448().method_22909();
            // The trail and core circles are drawn after the pop, so they stay unrotated.
            DrawUtil.drawCircle(context, particle.x, particle.y, trailSize, trailColor);
            int coreColor = DrawUtil.withAlpha(0xFFFF1F1F, particleAlpha * 0.62f);
            DrawUtil.drawCircle(context, particle.x, particle.y, Math.max(0.6f, partSize * 0.16f), coreColor);
        }
    }

    /**
     * maxLife is fixed at spawn and is the denominator of the fade ratio.
     */
    private static final class HitParticle {
        float x;
        float y;
        float vx;
        float vy;
        float size;
        float life;
        final float maxLife;
        float rotation;
        final float rotationSpeed;

        HitParticle(float x, float y, float vx, float vy, float size, float life, float rotation, float rotationSpeed) {
            this.x = x;
            this.y = y;
            this.vx = vx;
            this.vy = vy;
            this.size = size;
            this.life = life;
            this.maxLife = life;
            this.rotation = rotation;
            this.rotationSpeed = rotationSpeed;
        }
    }

    private float getTargetHealth(class_1309 target) {
        // Health plus absorption, never below zero.
        float base = Math.max(0.0f, target.method_6032() + target.method_6067());
        if (target instanceof class_1657 player) {
            Float sync = getHealthScore(player);
            // A scoreboard value is used only when it parses and is positive. Otherwise the
            // entity's own health is used.
            if (sync != null && sync > 0.0f) {
                return sync;
            }
        }
        return base;
    }

    private Float getHealthScore(class_1657 player) {
        // Any failure reading the scoreboard falls back to entity health instead of breaking the
        // frame.
        try {
            class_269 scoreboard = player.method_7327();
            if (scoreboard == null) {
                return null;
            }
            class_266 health = scoreboard.method_1189(class_8646.field_45158);
            return parseHealthScore(scoreboard, player, health);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private Float parseHealthScore(class_269 scoreboard, class_1657 player, class_266 health) {
        if (health == null) {
            return null;
        }
        class_9013 score = scoreboard.method_55430(player, health);
        if (score == null) {
            return null;
        }
        String raw = class_9013.method_55398(score, health.method_55380(class_9025.field_47566)).getString();
        if (raw == null || raw.isBlank()) {
            return null;
        }
        // Decimal commas become dots before the cleanup pattern is applied. Empty or unparsable
        // results return null.
        String cleaned = raw.replace(',', '.').replaceAll(scoreCleanupPattern(), "");
        if (cleaned.isEmpty()) {
            return null;
        }
        try {
            return Float.parseFloat(cleaned);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    // String constants below are resolved lazily through the bootstrap call site.
    private static String iconNamespace() {
        LinkageCell linked = LinkageCell.cells.get(0);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(0,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "illIIIliliIIIllliiIIIlIIiIiiIiIillilliliIiIllIilIIiIiiillIIIIIiililIlIiIIIiiilIlIii", stringType(),
                        "FUu0Ut8D3919ZIAuxP/Rjfw57UFXkJGEdKRY7BDCptHv4A==",
                        "Y7WVi4nRtOYhqYKfUvg+jvpvG0fChdxlyx/YlAva2fM=", 1685, 2), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast and the empty argument list to match
            // stringType() exactly. Changing either throws WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 holds the bootstrap handle shared by every string accessor. A lookup failure is
        // cached as a LinkageError, so each later accessor fails the same way.
        LinkageCell linked = LinkageCell.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(1,
                        MethodHandles.lookup()
                        .findStatic(BootstrapHost.class,
                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = LinkageCell.keep(1, null, LinkageCell.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCell.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // This parameter list must match the BootstrapHost method's signature, or findStatic
        // fails. The last two ints correspond to the two numeric arguments passed in each
        // site(...) call.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    private static String bloomNamespace() {
        LinkageCell linked = LinkageCell.cells.get(2);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(2,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lIIIlIlllIIiiiiiIiIllilllIlllIiilIiIiilillIlIililiIIillIlIIIllliliIIilIil", stringType(),
                        "83kveMBrwGyIWsNdDisnSEWyvQ1O+UCi4WEjisiAr8Tnlg==",
                        "k6Ywsvfn7nKjpOjZKABgV68iq4Oi+AJ3rjeLKWp2+yQ=", 1686, 0), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static String scaleSettingName() {
        LinkageCell linked = LinkageCell.cells.get(3);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(3,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IiIliIiIllIiIlIlIiIiIilIlliilliIlIIIIillIIililiilliIilIiIlliiillilIIiIliliiiIiliiIillI",
                        stringType(), "hwjP6XOfDf2ZhftPVqYaq4j2iqK1ms470s/zt+7UzhAFcdA//+MEXgXp",
                        "Nx74hCL9GmD8zJZW9OvtDEasVDW6jemDdpv/y7M+BQ0=", 1680, 2), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static String scaleSettingDisplayName() {
        LinkageCell linked = LinkageCell.cells.get(4);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(4,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "IllilIIllliIIIlIillIllIiiiIilllliiIlIllIllIIIiliIillIlIiIiiliIIIIliililIiIlilIIIiiIlIlIii",
                        stringType(), "TaXSNMw3NmrEJ9U+vFglSjd8NvYSsxgv61Asq7Z4JAKt",
                        "Fvv6YFFGs7dY7h+1x/f6JleYiwG5L5l+JWTu2mnFE6k=", 1681, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static String healthFormat() {
        LinkageCell linked = LinkageCell.cells.get(5);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(5,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "liIiilIiIIlIliIiilIiiIlIIlIiIIlIiiIlllliIIIlIIlIIlIiIiiIIIlilliliiliiiIlIiIllIiIillliilIIIiiliI",
                        stringType(), "ZZ5qpZdsafghkc1C3oUUABe3fZotrXUf18xkv1Oa+Co=",
                        "GruWvCiHJN4raFsBwrACBuzwk6f6qmtOlave4htHfyc=", 1682, 3), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static String nameWidthReference() {
        LinkageCell linked = LinkageCell.cells.get(6);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(6,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "iIIllIIIIIiiiiIIIlIIilllliilIIIIliliIiiiiillillilIIIIIiliIlllIilIiIlIlllilIliiillliIlliIiIl",
                        stringType(), "MMCSz9hfsWdQ5AdI3tz+LIvAG5wJFlGe4pPdyrUgLB1bzziC6mOHtA==",
                        "+fIEpaTpgKaxvuZ32KWuDdfVhZzAZbqN7J+IYqyGNSM=", 1683, 3), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    private static String scoreCleanupPattern() {
        LinkageCell linked = LinkageCell.cells.get(7);
        if (linked == null) {
            try {
                linked = LinkageCell.keep(7,
                        LinkageCell.site(bootstrapHandle(), MethodHandles.lookup(),
                        "lillliiiliiilllIillIiIIiiiiiIillIIiliilillIlIllIIliIIliiIiIiiIilIiliIiiIllIilIlililliiil",
                        stringType(), "H+YJcBW/ysk1rfnXoflvbJRtRaLBAuy/Y8hZ+l7P9OgcB3g=",
                        "dRk/bT4529M3Qh9SPkenRLFTXJJW3o3EZUnNOFn0YHQ=", 1684, 3), null);
            } catch (LinkageError error) {
                linked = LinkageCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCell.pass(thrown);
        }
    }

    // Caches each linked call site (or its linkage failure) once per slot.
    private static final class LinkageCell {
        /**
         * One slot per lazily linked value, indices 0 to 7 as used below. Adding another accessor
         * needs a larger array.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(8);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first cell stored in a slot wins. Concurrent callers all return whatever the
         * slot holds afterwards, so they agree on one call site. A cached failure is likewise
         * kept, so a failed slot is never linked again.
         */
        static LinkageCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new LinkageCell(value, error));
            return cells.get(cell);
        }

        /**
         * A slot that failed to link rethrows the same stored LinkageError on every use.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[0] is the lookup, arguments[1] the name and arguments[2] the expected
         * MethodType. A call site whose target type differs is rejected, so invokeExact in the
         * callers cannot hit a mismatched type. Errors pass through unchanged, and anything else
         * is wrapped in BootstrapMethodError.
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
         * Rejects a bootstrap with fewer than two parameters or without a Lookup first. The result
         * is then cast through an identity handle for the class in arguments[2].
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
         * Maps a reflective exception to the matching LinkageError. A LinkageError cause is
         * returned as is. Otherwise the later instanceof checks override the
         * IncompatibleClassChangeError default, and the original cause is kept for diagnosis.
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
         * Rethrows any Throwable without wrapping. T is inferred as RuntimeException at the call
         * site, so checked exceptions pass through without being declared. The declared return
         * type lets callers write "throw pass(...)" and end the method on that line.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
