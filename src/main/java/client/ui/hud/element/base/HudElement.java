/*
 * Base class for draggable HUD widgets. The final render method combines an entry/exit scale and
 * fade, an optional content show/hide transition and a drag-driven tilt into one transform about
 * the element's centre, then hands subclasses the faded alpha through renderContent. markRemoving
 * and setContentVisibleTarget only record timestamps and targets, and render turns them into
 * progress, so contentAnim advances only while render runs. A static scissor scale is swapped in
 * for each element's render and restored afterwards. Settings keep their registration order, which
 * moveSetting can change.
 */
package client.ui.hud.element.base;

import app.render.blur.BlurRenderer;

import config.setting.Setting;

import app.linkage.DrawUtil;

import hud.screen.chat.widgets.draggable.DragManager;

import app.client.modules.BlurConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Quaternionf;

/**
 * 可拖拽的 HUD 组件基类
 *
 * 动画时间轴:
 *   spawnTime ........... 创建时刻, clamp01((now-spawn)/APPEAR_MS), easeOutBack
 *   removeTime .......... 删除时刻, markRemoving() 设置, easeInOutCubic 0.36s
 *   contentAnim ......... 内容显隐进度, 由 setContentVisibleTarget 驱动, easeInOutCubic
 *
 * 三个独立通道在 render() 中合成:
 *   scaleFactor(进入/删除) × tiltDeg(拖拽中心点转动) × alpha(基础) × contentVis(收齿阴影收缩 ≈0.4s)
 */
public abstract class HudElement {
    /**
     * Entry lasts 340 ms and exit 360 ms. isExpired uses REMOVE_MS, so a removed element is
     * reported expired exactly when its exit animation ends.
     */
    private static final long APPEAR_MS = 340L;
    private static final long REMOVE_MS = 360L;
    private static final long CONTENT_SHOW_MS = 420L;    // 收齿→出现
    private static final long CONTENT_HIDE_MS = 380L;    // 出现→隐藏
    private static final float REFERENCE_GUI_SCALE = 2.0F;
    /**
     * Static and shared by every element. render sets it for its own scope and puts the previous
     * value back in its finally block.
     */
    private static float activeScissorScale = 1.0F; // 当前作用域(element render)内的 gui scale

    private final List<Setting<?>> settings = new ArrayList<>();
    private String typeId;
    private String displayName;
    private class_2960 icon;
    private float x, y;
    private float width, height;

    /** 记录添加到面板的时刻, 用于进入动画 */
    private final long spawnTime;
    /** 记录被置为退场状态的时刻; -1 == 未退场 */
    private long removeTime = -1L;

    /** 当前帧倾角 (度), 作用于整个组件(边框也一起旋转), 由拖拽速度驱动指数逼近 */
    private float tiltAnimDeg;

    /** 内容显隐动画 0=齿状隐藏, 1=全内容 */
    private float contentAnim = 1.0F;
    /**
     * From, to and start time describe the one content transition in progress. render interpolates
     * linearly between from and to over CONTENT_SHOW_MS or CONTENT_HIDE_MS.
     */
    private float contentAnimFrom = 1.0F;
    private float contentAnimTo = 1.0F;
    private long contentAnimStartMs = 0L;
    private boolean contentVisibleTarget = true;

    /** true 表示子类通过 setContentVisibleTarget 接管了收齿逻辑; false（默认）= 内容始终可见 */
    private boolean contentVisibilityManaged = false;

    public HudElement(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.spawnTime = System.currentTimeMillis();
    }

    /**
     * 渲染组件（内部处理动画、变换和裁切）
     */
    public final void render(class_332 context, float partialTicks) {
        float dt = DrawUtil.getFrameDelta();
        update(partialTicks);

        // 内容显隐动画 (仅子类显式接管时运行; 默认 false 表示内容始终可见)
        if (contentVisibilityManaged) {
            long nowCv = System.currentTimeMillis();
            // Moving upward (to > from) counts as showing and takes 420 ms. Any other direction
            // takes 380 ms.
            long cvDur = contentAnimTo > contentAnimFrom ? CONTENT_SHOW_MS : CONTENT_HIDE_MS;
            if (cvDur > 0) {
                float p = clamp01((float) (nowCv - contentAnimStartMs) / cvDur);
                contentAnim = contentAnimFrom + (contentAnimTo - contentAnimFrom) * p;
            } else {
                contentAnim = contentAnimTo;
            }
        } else {
            contentAnim = 1.0F;
        }

        long now = System.currentTimeMillis();
        // Entry scale is 2 - easeOutBack(p). At p = 0, easeOutBack gives 0, so the element starts
        // at 2x. At p = 1 it settles at 1x, dipping slightly below 1x on the way because of the
        // overshoot.
        float appearProgress = clamp01((float) (now - spawnTime) / APPEAR_MS);
        float appearEase = easeOutBack(appearProgress);

        float removeProgress = removeTime >= 0L ? clamp01((float) (now - removeTime) / REMOVE_MS) : 0.0F;
        float removeEase = DrawUtil.easeInOutCubic(removeProgress);

        // During exit the scale shrinks from 1.0 to 0.78 (1 - 0.22) while alpha falls to 0. Once
        // removeTime is set, the entry values are ignored entirely.
        float scaleFactor = removeTime >= 0L ? (1.0F - removeEase * 0.22F) : (2.0F - appearEase);
        float alpha = removeTime < 0L ? easeOutQuad(appearProgress) : (1.0F - removeEase);

        // 内容显隐效果：contentAnim 同时驱动透明度与缩放
        float contentVisFactor = 1.0F;
        // Both directions fade alpha through the raw progress. The scale differs: hiding grows
        // toward 1.45x as progress nears 0, and showing starts at 2x (easeOutBack(0) = 0) and
        // overshoots back to 1x.
        if (contentVisibilityManaged) {
            float rawCv = clamp01(contentAnim);
            if (!contentVisibleTarget) {
                // 渐隐: 完全走 easeInOutCubic 曲线做 alpha 淡出
                alpha *= DrawUtil.easeInOutCubic(rawCv);
            } else {
                // 激活: easeOutQuad 淡入
                alpha *= easeOutQuad(rawCv);
            }
            // 收齿进度：无论隐藏/显示方向都参与缩放
            float toothEase = 1.0F - DrawUtil.easeInOutCubic(rawCv);
            if (!contentVisibleTarget) {
                // 渐隐: 随收齿进度放大, 最大 1.45x
                contentVisFactor = 1.0F + toothEase * 0.45F;
            } else {
                // 激活: 从 2x 缩放回 1.0x, easeOutBack 带 overshoot
                contentVisFactor = 2.0F - easeOutBack(rawCv);
            }
        }

        // Nearly invisible frames return before the tilt update and before any transform is
        // pushed, so tilt does not advance while nothing is drawn.
        if (alpha <= 0.01F) {
            return;
        }

        // 拖拽动量驱动的 Z 轴倾角（整个组件一起旋转, 边框也跟着转）:
        //   ±9° 满幅, 由拖拽速度驱动; 释放后目标为 0 → 倾角指数回 0
        boolean isDragging = DragManager.getInstance().getDragging() == this;
        // Tilt follows horizontal drag velocity only, at 2.8 degrees per unit. For example, vx = 2
        // gives 5.6 degrees, while vx = 5 would give 14 and is clamped to 9. Identity comparison
        // means only the element currently held by DragManager tilts.
        float targetTilt = isDragging
            ? clamp(dragVelocityX * 2.8F, -9.0F, 9.0F) : 0.0F;
        tiltAnimDeg = DrawUtil.animate(tiltAnimDeg, targetTilt,
            isDragging ? 0.16F : 0.22F, dt);

        // The pivot is the element centre in HUD coordinates, so rotation and scale leave the
        // centre in place.
        float pivotX = x + width * 0.5F;
        float pivotY = y + height * 0.5F;
        float combinedScale = scaleFactor * contentVisFactor;

        float hudScale = hudScale();
        context.method_51448().method_22903();
        // 将子类按参考 GUI 缩放计算出的坐标映射到真实 GUI 画面；裁切须使用同一缩放。
        context.method_51448().method_22905(hudScale, hudScale, 1.0F);
        float previousScissorScale = setActiveScissorScale(hudScale);
        // Order matters: the HUD scale is applied first, then translate to the pivot, rotate,
        // scale and translate back. Reordering would spin or grow the element around the origin
        // instead of its centre.
        context.method_51448().method_46416(pivotX, pivotY, 0.0F);
        context.method_51448().method_22907(new Quaternionf().rotateZ((float) Math.toRadians(tiltAnimDeg)));
        context.method_51448().method_22905(combinedScale, combinedScale, 1.0F);
        context.method_51448().method_46416(-pivotX, -pivotY, 0.0F);

        // 渲染内容 (退场期间裁切到组件范围)
        boolean needScissor = removeTime >= 0L;
        try {
            if (needScissor) {
                DrawUtil.enableScissor(x, y, width, height);
            }
            renderContent(context, x, y, width, height, partialTicks, alpha);
        } finally {
            if (needScissor) {
                DrawUtil.disableScissor();
            }
            setActiveScissorScale(previousScissorScale);
            context.method_51448().method_22909();
        }
    }

    /**
     * 每帧更新（在渲染前调用）
     * 子类可重写此方法处理动画等逻辑
     *
     * @param partialTicks 部分 tick
     */
    protected void update(float partialTicks) {
    }

    /**
     * 渲染组件内容
     * 此处的渲染坐标已经过缩放处理（退场时附加裁切）
     *
     * @param context      渲染上下文
     * @param x            组件X坐标
     * @param y            组件Y坐标
     * @param width        组件宽度
     * @param height       组件高度
     * @param tickDelta    Tick增量（用于动画平滑）
     * @param alpha        透明度 [0, 1]，用于进入/退场动画和收齿效果
     */
    protected abstract void renderContent(class_332 context, float x, float y, float width, float height, float tickDelta, float alpha);

    /**
     * 统一的 HUD Menu 风格背景：阴影 + 毛玻璃面板。
     */
    protected final void drawMenuStyleBackground(class_332 context, float x, float y, float width, float height, float radius, float alpha) {
        // The shadow uses 22% of alpha. The glass panel's last argument is alpha squared, so it
        // fades faster: at alpha 0.5 it gets 0.25.
        DrawUtil.drawShadow(context, x, y, width, height, radius, 8.5F,
            DrawUtil.withAlpha(0x000000, alpha * 0.22F));
        BlurRenderer.drawGlassPanel(context, x, y, width, height, radius,
            BlurConfig.hudPanelTint(),
            BlurConfig.hudPanelTintAlpha() * alpha,
            alpha * alpha);
    }

    /**
     * 注册一个设置项
     * @param setting 设置项实例
     * @return 设置项本身
     */
    protected final <T extends Setting<?>> T addSetting(T setting) {
        // Returns the argument so subclasses can register and assign a field in one expression.
        // Duplicates are not rejected.
        settings.add(setting);
        return setting;
    }

    /** 设置内容显隐目标, 变更时触发收齿动画, 同时启用收齿逻辑 */
    protected final void setContentVisibleTarget(boolean visible) {
        // Management is switched on before the early return. A first call of
        // setContentVisibleTarget(true) therefore enables the effect without starting a
        // transition, because the defaults are already target true and to = 1.
        this.contentVisibilityManaged = true;
        float target = visible ? 1.0F : 0.0F;
        // Repeating the current target, for example every frame, does nothing, so the transition
        // is not restarted.
        if (this.contentVisibleTarget == visible && this.contentAnimTo == target) return;
        this.contentVisibleTarget = visible;
        // Starting from the current progress means a reversal midway continues smoothly. For
        // example, hiding from 0.6 runs 0.6 to 0.0 instead of jumping to 1.
        this.contentAnimFrom = clamp01(this.contentAnim);
        this.contentAnimTo = target;
        this.contentAnimStartMs = System.currentTimeMillis();
        // 快速响应: 若已近终点则直接 snap
        if (Math.abs(contentAnimFrom - contentAnimTo) < 0.001F) {
            contentAnim = contentAnimTo;
        }
    }

    /** 当前内容显隐进度 (0~1), 1 表示完全可见; 子类若想做自定义逻辑可读之 */
    protected final float getContentAnim() {
        return contentAnim;
    }

    /** 当前内容是否处于显示目标 (避免读到过渡中间值) */
    protected final boolean isContentVisibleTarget() {
        return contentVisibleTarget;
    }

    /**
     * 获取该组件的所有设置项
     * @return 设置项列表（不可修改）
     */
    public List<Setting<?>> getSettings() {
        // Read-only view over the live list, so later additions and moves show through it.
        return Collections.unmodifiableList(settings);
    }

    /**
     * 仅返回当前条件下可见的设置项。
     */
    public List<Setting<?>> getVisibleSettings() {
        // Builds a new list on each call, filtered by each setting's current isVisible result and
        // kept in registration order.
        List<Setting<?>> visible = new ArrayList<>();
        for (Setting<?> setting : settings) {
            if (setting.isVisible()) {
                visible.add(setting);
            }
        }
        return visible;
    }

    /**
     * 检查鼠标是否在此组件内
     * @param mouseX 鼠标 X 坐标
     * @param mouseY 鼠标 Y 坐标
     * @return 是否在组件内
     */
    public boolean contains(float mouseX, float mouseY) {
        // Edges count as inside. A zero-size element still contains its own corner point.
        return mouseX >= this.x && mouseX <= this.x + this.width && mouseY >= this.y && mouseY <= this.y + this.height;
    }

    /**
     * Maps the reference scale onto the window's scale. A real scale of 3 gives 2/3, and 1 gives
     * 2. A missing client or window, or a scale near zero, falls back to 1.
     */
    public static float hudScale() {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_22683() == null) {
            return 1.0F;
        }
        float real = (float) client.method_22683().method_4495();
        if (real <= 0.001F) {
            return 1.0F;
        }
        return REFERENCE_GUI_SCALE / real;
    }

    public static float screenToHud(float screenSize) {
        // Divides by hudScale. With a real scale of 3, a screen size of 100 becomes 150 HUD units.
        return screenSize / hudScale();
    }

    public static float hudScreenWidth() {
        return class_310.method_1551().method_22683().method_4486() / hudScale();
    }

    public static float hudScreenHeight() {
        return class_310.method_1551().method_22683().method_4502() / hudScale();
    }

    /**
     * 返回发出裁切指令时当前 HUD 渲染作用域的缩放。
     */
    public static float activeScissorScale() {
        return activeScissorScale;
    }

    /** 设置当前作用域的裁切缩放, 返回之前的值以便恢复 */
    public static float setActiveScissorScale(float scale) {
        float previous = activeScissorScale;
        // Floored at 0.001 so the stored scale is always positive.
        activeScissorScale = Math.max(0.001F, scale);
        return previous;
    }

    /** 是否允许通过鼠标拖拽移动位置（默认开启） */
    public boolean isDraggable() {
        return true;
    }

    /** 是否允许移除（默认开启） */
    public boolean isRemovable() {
        return true;
    }

    /** 在本组件的设置列表中上移/下移某一项 */
    public void moveSetting(Setting<?> setting, int delta) {
        // indexOf finds the first equal entry. An unknown setting is ignored.
        int index = settings.indexOf(setting);
        if (index < 0) return;
        // The target is clamped to the list bounds. In a list of 3, index 1 with delta +5 lands at
        // index 2, and index 0 with delta -1 stays put and returns early.
        int newIndex = (int) clamp(index + delta, 0, settings.size() - 1);
        if (index == newIndex) return;
        settings.remove(index);
        settings.add(newIndex, setting);
    }

    /** 标记本组件进入退场动画（幂等） */
    public void markRemoving() {
        // Only the first call stamps the time, so repeated calls do not restart the exit.
        if (this.removeTime < 0L) {
            this.removeTime = System.currentTimeMillis();
        }
    }

    public boolean isRemoving() {
        return this.removeTime >= 0L;
    }

    /** 退场动画是否已完成（过期） */
    public boolean isExpired(long now) {
        // The caller supplies now, so one timestamp can be used to check many elements
        // consistently.
        return this.removeTime >= 0L && (now - this.removeTime) >= REMOVE_MS;
    }

    /**
     * 设置拖拽速度, 驱动拖拽时的倾角动画。
     */
    public void setDragVelocity(float vx, float vy) {
        this.dragVelocityX = vx;
        this.dragVelocityY = vy;
    }

    /** 拖拽结束时显式清空 */
    public void clearDragVelocity() {
        this.dragVelocityX = 0.0F;
        this.dragVelocityY = 0.0F;
    }

    /** 设置拖拽抓取点在元素内部的坐标。*/
    public void setDragGrip(float nx, float ny) {
        // 默认空实现
    }

    /** 拖拽结束清空抓取点 */
    public void clearDragGrip() {
    }

    /**
     * Set by setDragVelocity and zeroed by clearDragVelocity. While dragging, render reads only
     * the X component.
     */
    private float dragVelocityX;
    private float dragVelocityY;

    // ===== Getters / Setters =====

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        // Propagates the owner id to settings already registered. Settings added afterwards are
        // not updated by this call.
        this.typeId = typeId;
        for (Setting<?> s : settings) {
            s.setOwnerModuleId(typeId);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public class_2960 getIcon() {
        return icon;
    }

    public void setIcon(class_2960 icon) {
        this.icon = icon;
    }

    /**
     * 工具方法：限制值在 0-1 之间
     */
    protected static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }

    /**
     * 工具方法：限制值在指定范围内
     */
    protected static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** 工具方法：二次方缓出 */
    protected static float easeOutQuad(float value) {
        return 1.0F - (1.0F - value) * (1.0F - value);
    }

    /** 工具方法：轻微过冲(进场) */
    protected static float easeOutBack(float value) {
        // Gives 0 at input 0 and 1 at input 1, with values above 1 in between. That peak is what
        // the entry and show scales use to dip below 1x.
        float overshoot = 1.70158F;
        float cubicCoeff = overshoot + 1.0F;
        return 1.0F + cubicCoeff * (float) Math.pow(value - 1.0F, 3.0D) + overshoot * (float) Math.pow(value - 1.0F, 2.0D);
    }

    /** 工具方法：二次方缓入缓出 */
    protected static float easeInOutQuad(float value) {
        // Symmetric curve: 0.25 gives 0.125, 0.5 gives 0.5 and 0.75 gives 0.875.
        return value < 0.5F
            ? 2.0F * value * value
            : 1.0F - (float) Math.pow(-2.0F * value + 2.0F, 2.0D) / 2.0F;
    }

}
