/*
 * Holds one shared set of HUD elements: a registry of placeable types, each with a factory, and
 * the list of placed elements, whose order is the draw order with the last on top. A drag goes
 * updateHover, then startDrag, then drag on each mouse move, then stopDrag, and hovered and
 * dragging are the state those calls share. Removal has two stages: removeElement only marks an
 * element, and renderAll drops it once it reports itself expired.
 */
package hud.screen.chat.widgets.draggable;

import app.client.bootstrap.HudElementFactory;
import app.linkage.DrawUtil;

import client.ui.hud.element.base.HudElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_332;

/**
 * Keeps the HUD elements that can be placed (the registry) and those placed on screen, and moves
 * them with the mouse while the chat screen is open. Mouse positions come in screen units and are
 * converted to HUD units here.
 */
public final class DragManager {
    private static final DragManager INSTANCE = new DragManager();

    /**
     * Ids are not checked for duplicates; addElement takes the first entry whose id matches.
     */
    private final List<DragEntry> registry = new ArrayList<>();
    /**
     * Index 0 is drawn first and the last element is on top, which updateHover and startDrag rely
     * on.
     */
    private final List<HudElement> activeElements = new ArrayList<>();
    private HudElement hovered;
    private HudElement dragging;
    /**
     * Offset of the mouse from the element's top-left corner when the drag began, in HUD units, so
     * the element keeps its grip instead of jumping to the cursor.
     */
    private float gripX;
    private float gripY;
    /**
     * Mouse position at the previous drag call, used to turn successive calls into a per-call
     * velocity.
     */
    private float lastDragX;
    private float lastDragY;
    private boolean handCursor;

    private DragManager() {
    }

    public static DragManager getInstance() {
        return INSTANCE;
    }

    /** One placeable element type. */
    public static final class DragEntry {
        public final String id;
        public final String displayName;
        public final HudElementFactory factory;

        public DragEntry(String id, String displayName, HudElementFactory factory) {
            this.id = id;
            this.displayName = displayName;
            this.factory = factory;
        }
    }

    public void register(String id, String displayName, HudElementFactory factory) {
        registry.add(new DragEntry(id, displayName, factory));
    }

    public List<DragEntry> getRegistry() {
        return Collections.unmodifiableList(registry);
    }

    public List<HudElement> getActiveElements() {
        return Collections.unmodifiableList(activeElements);
    }

    public HudElement getActiveElementByTypeId(String typeId) {
        for (HudElement element : activeElements) {
            if (!element.isRemoving() && typeId != null && typeId.equals(element.getTypeId())) {
                return element;
            }
        }
        return null;
    }

    public boolean isElementActive(String typeId) {
        return getActiveElementByTypeId(typeId) != null;
    }

    /** Places a new element of the registered type at x, y (HUD units); null for an unknown id. */
    public HudElement addElement(String typeId, float x, float y) {
        // The same type can be placed more than once; nothing checks for an existing element of
        // that id.
        for (DragEntry entry : registry) {
            if (entry.id.equals(typeId)) {
                HudElement element = entry.factory.create(x, y);
                element.setTypeId(entry.id);
                element.setDisplayName(entry.displayName);
                activeElements.add(element);
                return element;
            }
        }
        return null;
    }

    /** Starts the element's exit animation; it is dropped once that has run. */
    public void removeElement(HudElement element) {
        if (element == null || !element.isRemovable()) {
            return;
        }
        // The element stays in activeElements, still drawn, until renderAll finds it expired; type
        // lookups skip it from now on, so a new one of its type can be added during the exit.
        element.markRemoving();
        if (hovered == element) {
            hovered = null;
        }
        if (dragging == element) {
            stopDrag();
        }
    }

    public void renderAll(class_332 context, float tickDelta) {
        long now = System.currentTimeMillis();
        activeElements.removeIf(element -> element.isExpired(now));
        // Iterates over a copy so that changes made to activeElements while an element renders do
        // not disturb the loop.
        for (HudElement element : new ArrayList<>(activeElements)) {
            element.render(context, tickDelta);
        }
    }

    /** The topmost element under the mouse that is not being removed. */
    public void updateHover(float mouseX, float mouseY) {
        float x = HudElement.screenToHud(mouseX);
        float y = HudElement.screenToHud(mouseY);
        hovered = null;
        // Walks from the end, the topmost element, so overlapping elements resolve to the one
        // drawn last.
        for (int i = activeElements.size() - 1; i >= 0; i--) {
            HudElement element = activeElements.get(i);
            if (!element.isRemoving() && element.contains(x, y)) {
                hovered = element;
                break;
            }
        }
        handCursor = hovered != null && hovered.isDraggable();
    }

    public HudElement getHovered() {
        return hovered;
    }

    public boolean startDrag(float mouseX, float mouseY) {
        if (hovered == null || !hovered.isDraggable()) {
            return false;
        }
        float x = HudElement.screenToHud(mouseX);
        float y = HudElement.screenToHud(mouseY);
        dragging = hovered;
        // Example: mouse at HUD x 50 over an element at x 40 gives gripX 10, and with width 40 the
        // grip passed on is 0.25; the max with 1 keeps a zero-size element from dividing by zero.
        gripX = x - dragging.getX();
        gripY = y - dragging.getY();
        lastDragX = x;
        lastDragY = y;
        dragging.setDragGrip(gripX / Math.max(1.0F, dragging.getWidth()), gripY / Math.max(1.0F, dragging.getHeight()));
        // Dragged elements are drawn last, above the others.
        activeElements.remove(dragging);
        activeElements.add(dragging);
        return true;
    }

    /** Moves the dragged element with the mouse, kept on screen. */
    public void drag(float mouseX, float mouseY) {
        if (dragging == null) {
            return;
        }
        float x = HudElement.screenToHud(mouseX);
        float y = HudElement.screenToHud(mouseY);
        // Example: HUD width 320, element width 40, mouse at 350 with gripX 10 gives 340, clamped
        // to 280; an element wider than the screen is pinned at 0.
        float maxX = Math.max(0.0F, HudElement.hudScreenWidth() - dragging.getWidth());
        float maxY = Math.max(0.0F, HudElement.hudScreenHeight() - dragging.getHeight());
        dragging.setX(Math.max(0.0F, Math.min(maxX, x - gripX)));
        dragging.setY(Math.max(0.0F, Math.min(maxY, y - gripY)));
        // Velocity is the raw mouse movement since the last call, taken before clamping, so it
        // stays nonzero while the element is held against an edge.
        dragging.setDragVelocity(x - lastDragX, y - lastDragY);
        lastDragX = x;
        lastDragY = y;
    }

    public void stopDrag() {
        if (dragging != null) {
            dragging.clearDragVelocity();
            dragging.clearDragGrip();
        }
        dragging = null;
    }

    public boolean isDragging() {
        return dragging != null;
    }

    public HudElement getDragging() {
        return dragging;
    }

    /** Frames the hovered element (in HUD units) while nothing is being dragged. */
    public void renderHoverOverlay(class_332 context, float mouseX, float mouseY, float delta) {
        // A dragged element is framed in preference to the hovered one.
        HudElement element = dragging != null ? dragging : hovered;
        if (element == null) {
            return;
        }
        float scale = HudElement.hudScale();
        float line = 0.5F;
        int color = DrawUtil.withAlpha(0xFFFFFF, 0.35F);
        float x = element.getX();
        float y = element.getY();
        float w = element.getWidth();
        float h = element.getHeight();
        context.method_51448().method_22903();
        // The scale lets the frame be given in HUD units, and the push and pop keep it to this
        // frame.
        context.method_51448().method_22905(scale, scale, 1.0F);
        // Four half-unit bars, top, bottom, left and right, form a frame one unit outside the
        // element on every side.
        DrawUtil.drawRect(context, x - 1.0F, y - 1.0F, w + 2.0F, line, color);
        DrawUtil.drawRect(context, x - 1.0F, y + h + 1.0F - line, w + 2.0F, line, color);
        DrawUtil.drawRect(context, x - 1.0F, y - 1.0F, line, h + 2.0F, color);
        DrawUtil.drawRect(context, x + w + 1.0F - line, y - 1.0F, line, h + 2.0F, color);
        context.method_51448().method_22909();
    }

    /** Back to the normal cursor when the chat screen closes. */
    public void resetCursor() {
        handCursor = false;
        hovered = null;
    }

    public boolean isHandCursor() {
        return handCursor;
    }
}
