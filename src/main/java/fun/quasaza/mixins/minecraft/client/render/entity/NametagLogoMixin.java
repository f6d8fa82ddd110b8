/*
 * Marks the name tags of players whose names AutoServerManager reports through isEnoughUser. At
 * HEAD of method_3926, the text argument becomes SPACES followed by the original, and at TAIL a
 * logo glyph is drawn into that gap. Both hooks repeat the same checks: a class_10055 state, a
 * non-empty name, and "FakePlayer" mapped to the local player's name. If those checks ever differ,
 * a tag could get the blank gap without the logo, or the logo over the name. The TAIL hook builds
 * its own camera-facing matrix and draws through FontRenderer.
 */
package fun.quasaza.mixins.minecraft.client.render.entity;

import app.server.sync.AutoServerManager;

import app.render.font.FontStyle;

import com.mojang.blaze3d.systems.RenderSystem;

import text.render.FontRenderer;

import net.minecraft.class_10017;
import net.minecraft.class_10055;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_897.class)
public class NametagLogoMixin {

    private static final String LOGO_ICON = "\uF002";
    private static final int LOGO_COLOR = 0xFFC88DFF;

    private static final String SPACES = "   ";
    private static final float LOGO_SIZE = 15f;
    private static final float OFFSET_Y = -1f;
    private static final float OFFSET_X = 5f;

    // Prefixes the name tag with blank space that the logo is drawn into
    @ModifyVariable(method = "method_3926", at = @At("HEAD"), ordinal = 0, argsOnly = true)
    private class_2561 enough$addSpaces(class_2561 original, class_10017 state) {
        if (!(state instanceof class_10055 playerState)) return original;
        if (playerState.field_53529 == null || playerState.field_53529.isEmpty()) return original;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return original;

        String nameToCheck = playerState.field_53529;
        // A name of "FakePlayer" is checked as the local player's own name, so that entity is
        // marked exactly when the local player is.
        if ("FakePlayer".equals(nameToCheck)) {
            nameToCheck = mc.field_1724.method_5477().getString();
        }

        if (!AutoServerManager.getInstance().isEnoughUser(nameToCheck)) {
            return original;
        }

        return class_2561.method_43470(SPACES).method_10852(original);
    }

    @Inject(method = "method_3926", at = @At("TAIL"))
    private void enough$renderLogo(class_10017 state, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!(state instanceof class_10055 playerState)) return;
        if (playerState.field_53529 == null || playerState.field_53529.isEmpty()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1773 == null) return;

        String nameToCheck = playerState.field_53529;
        if ("FakePlayer".equals(nameToCheck)) {
            nameToCheck = mc.field_1724.method_5477().getString();
        }

        if (!AutoServerManager.getInstance().isEnoughUser(nameToCheck)) {
            return;
        }

        if (vertexConsumers instanceof class_4597.class_4598 immediate) {
            immediate.method_22993();
        }

        class_4184 camera = mc.field_1773.method_19418();
        class_327 textRenderer = mc.field_1772;

        float spaceWidth = textRenderer.method_1727(SPACES);
        float fullWidth = textRenderer.method_27525(class_2561.method_43470(SPACES).method_10852(text));
        float startX = -fullWidth / 2f;
        // The tag is centred on x = 0, so startX is its left edge, and the logo is centred in the
        // space gap and then shifted right by OFFSET_X. For example, with fullWidth 60 and
        // spaceWidth 12, startX = -30 and logoX = -30 + 6 - 7.5 + 5 = -26.5.
        float logoX = startX + spaceWidth / 2f - (LOGO_SIZE / 2f) + OFFSET_X;

        matrices.method_22903();

        // The matrix is raised to state.field_53330 plus 0.565 and then rotated by the camera's
        // two angles, and the order matters because each step is applied relative to the previous
        // one.
        matrices.method_46416(0, state.field_53330 + 0.565f, 0);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0f - camera.method_19330()));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(-camera.method_19329()));

        matrices.method_46416(0, 0, -0.015f);
        // The 0.025 scale with a negative y flips text-space y downward into small world units,
        // and the -0.015 z step before it offsets the glyph slightly from the tag along z.
        matrices.method_22905(0.025f, -0.025f, 0.025f);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        // Depth testing stays on while depth writes are off, and both depthMask and blend are
        // reset after drawing.
        RenderSystem.depthMask(false);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        class_332 ctx = new class_332(mc, mc.method_22940().method_23000());

        ctx.method_51448().method_22903();
        // A new class_332 is created on each call, and its top matrix is overwritten with the
        // matrix built above so FontRenderer's coordinates go through that transform.
        ctx.method_51448().method_23760().method_23761().set(matrices.method_23760().method_23761());

        FontRenderer.drawText(ctx, LOGO_ICON, logoX, OFFSET_Y, LOGO_SIZE, LOGO_COLOR, FontStyle.LOGO);

        ctx.method_51448().method_22909();

        matrices.method_22909();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
}
