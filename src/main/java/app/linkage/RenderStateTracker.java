package app.linkage;

import client.ui.hud.element.base.HudElement;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.lwjgl.opengl.GL11;

/**
 * Scissor and stencil scopes for GUI drawing, and the reset to the default GUI render state.
 */
public final class RenderStateTracker {
    /** Scissor boxes in window pixels (x, y from the bottom, width, height); nested boxes intersect. */
    private static final Deque<int[]> SCISSORS = new ArrayDeque<>();

    private RenderStateTracker() {
    }

    /** Default GUI state: blend on with the default function, white shader colour, no scissor, no stencil. */
    public static void resetRenderState() {
        // Dropping the whole stack means a reset inside nested scopes closes them all; a later
        // disableScissor then finds no parent and switches scissoring off.
        SCISSORS.clear();
        RenderSystem.disableScissor();
        GlStateManager._disableStencilTest();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.colorMask(true, true, true, true);
        RenderSystem.depthMask(true);
    }

    /** Clips to a box in GUI units of the current HUD scope. */
    public static void enableScissor(float x, float y, float width, float height) {
        class_1041 window = class_310.method_1551().method_22683();
        // GUI units become window pixels through the window scale times the active HUD scope's own
        // scale.
        double scale = window.method_4495() * HudElement.activeScissorScale();
        // Edges round outward so partly covered pixels stay inside the box.
        int left = (int) Math.floor(x * scale);
        int right = (int) Math.ceil((x + width) * scale);
        // Scissor y counts from the bottom, so GUI y is flipped: window height 1080, scale 2, y
        // 10, height 20 gives bottom 1020 and top 1060.
        int bottom = window.method_4506() - (int) Math.ceil((y + height) * scale);
        int top = window.method_4506() - (int) Math.floor(y * scale);
        int[] parent = SCISSORS.peek();
        // A nested box is cut to its parent so inner scopes never draw outside outer ones.
        if (parent != null) {
            left = Math.max(left, parent[0]);
            bottom = Math.max(bottom, parent[1]);
            right = Math.min(right, parent[0] + parent[2]);
            top = Math.min(top, parent[1] + parent[3]);
        }
        // Boxes that do not overlap clamp to zero size and draw nothing, never a negative size.
        int[] box = {left, bottom, Math.max(0, right - left), Math.max(0, top - bottom)};
        SCISSORS.push(box);
        RenderSystem.enableScissor(box[0], box[1], box[2], box[3]);
    }

    /**
     * Must pair with enableScissor: pops the innermost box and restores the parent, or turns
     * scissoring off at the bottom of the stack.
     */
    public static void disableScissor() {
        SCISSORS.poll();
        int[] parent = SCISSORS.peek();
        if (parent == null) {
            RenderSystem.disableScissor();
        } else {
            RenderSystem.enableScissor(parent[0], parent[1], parent[2], parent[3]);
        }
    }

    /** Starts writing the mask: everything drawn until applyStencil marks the stencil with 1. */
    public static void beginStencil() {
        GlStateManager._enableStencilTest();
        GlStateManager._stencilMask(0xFF);
        // Starting from 0 leaves only pixels drawn in this pass marked with 1.
        GlStateManager._clearStencil(0);
        GlStateManager._clear(GL11.GL_STENCIL_BUFFER_BIT);
        GlStateManager._stencilFunc(GL11.GL_ALWAYS, 1, 0xFF);
        // Only the third operation applies here, when the stencil and depth tests both pass; it
        // writes the reference value 1.
        GlStateManager._stencilOp(GL11.GL_KEEP, GL11.GL_KEEP, GL11.GL_REPLACE);
    }

    /** From here on only pixels inside the mask are drawn. */
    public static void applyStencil() {
        // A zero write mask keeps the content drawn through the mask from changing it.
        GlStateManager._stencilMask(0x00);
        GlStateManager._stencilFunc(GL11.GL_EQUAL, 1, 0xFF);
    }

    public static void endStencil() {
        // The write mask goes back to 0xFF because it also limits later stencil clears.
        GlStateManager._stencilMask(0xFF);
        GlStateManager._disableStencilTest();
    }
}
