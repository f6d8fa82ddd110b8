/*
 * Renders a HUD panel with a nine-column grid of item stacks read from the inventory list
 * field_7547, plus an optional title header and an optional fourth row. update computes a target
 * size from the scale, title and hotbar settings and eases the element's width and height toward
 * it each frame. renderContent lays out the grid from the same settings and clips it to the
 * current, possibly still animating, bounds. Setting names and header text come from no-argument
 * String methods that link a call site on first use and cache it in CallSiteLinker cells shared by
 * the class.
 */
package app.hud.sidebar;

import config.setting.BooleanSetting;
import config.setting.SliderOption;

import app.render.font.FontStyle;

import app.linkage.DrawUtil;

import text.render.FontRenderer;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.ui.hud.element.base.HudElement;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class HotbarElement extends HudElement {
    /**
     * Unscaled layout units: BASE_W equals PAD + 9 * SLOT + PAD, that is 7 + 162 + 7 = 176, and
     * PAD is both the left inset and the gap under the header.
     */
    private static final float BASE_W = 176f, HEADER_H = 17f, SLOT = 18f, PAD = 7f;

    /**
     * Every dimension in update, renderContent and the slot helpers is multiplied by this value,
     * so it resizes text, frames and corner radii together.
     */
    public final SliderOption scale = addSetting(new SliderOption(scaleName(),
            scaleDisplayName(), 1.0, 0.6,
            1.5, 0.05));
    public final BooleanSetting title = addSetting(new BooleanSetting(titleName(), titleDisplayName(), true));
    /**
     * Chooses three rows or four; update and renderContent each read it separately, so both must
     * keep the same row count.
     */
    public final BooleanSetting hotbar = addSetting(new BooleanSetting(hotbarName(), hotbarDisplayName(), false));

    /**
     * The starting size is fixed; update then animates it to the computed size, which is 176 by 79
     * with title on, hotbar off and scale 1.
     */
    public HotbarElement(float x, float y) { super(x, y, 176.0F, 78.0F); }

    @Override protected void update(float delta) {
        float frameDelta = DrawUtil.getFrameDelta();
        float scale = this.scale.get().floatValue();
        // Without a title the header still reserves 7 scaled units of top margin.
        float header = title.get() ? HEADER_H * scale : 7f * scale;
        float rows = hotbar.get() ? 4f : 3f;
        float width = BASE_W * scale;
        // Example with title on, four rows and scale 1.2: 20.4 + 8.4 + 86.4 + 1.2 = 116.4.
        float height = header + PAD * scale + SLOT * rows * scale + 1f * scale;
        // Eases from the current size toward the target with rate 0.22 and the frame delta, so
        // toggling a setting resizes the panel over several frames instead of jumping.
        setWidth(DrawUtil.animate(getWidth(), width, 0.22f, frameDelta));
        setHeight(DrawUtil.animate(getHeight(), height, 0.22f, frameDelta));
    }

    @Override protected void renderContent(class_332 context, float x, float y, float width, float height, float delta, float alpha) {
        class_310 client = class_310.method_1551();
        // The inventory is later read through field_1724, so a null value must stop rendering
        // here. Heights under 12 are skipped, which covers the first frames of an animation from a
        // small size.
        if (client.field_1724 == null || height < 12f) return;
        float scale = this.scale.get().floatValue();
        drawMenuStyleBackground(context, x, y, width, height, 7f * scale, alpha);
        // Clips to the animated bounds so rows outside the current height are cut off. The early
        // return happens before this call, so enable and disable stay paired.
        DrawUtil.enableScissor(x, y, width, height);
        float cursorY = y + 7f * scale;
        if (title.get()) {
            FontRenderer.drawText(context, headerText(), x + PAD * scale, y + 5.1f * scale, 6.5f * scale, DrawUtil.withAlpha(0xFFFFFF, alpha), FontStyle.SEMIBOLD);
            DrawUtil.drawRect(context, x + PAD * scale, y + 17f * scale - 1f, width - PAD * scale * 2f, 0.5f, DrawUtil.withAlpha(0xFFFFFF, alpha * 0.14f));
            // With a title the grid starts 23 scaled units down, below the divider drawn near 17.
            // Without one it starts at 7.
            cursorY = y + 23f * scale;
        }
        class_1661 inventory = client.field_1724.method_31548();
        int rows = hotbar.get() ? 4 : 3;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                // rows 0-2 show main inventory slots 9-35, the fourth row shows hotbar slots 0-8
                int index = row >= 3 ? column : 9 + row * 9 + column;
                class_1799 stack = inventory.field_7547.get(index);
                float slotX = x + PAD * scale + column * SLOT * scale;
                float slotY = cursorY + row * SLOT * scale;
                drawSlotFrame(context, slotX, slotY, scale, alpha);
                // The stack is inset by one scaled unit inside its frame; a stack for which
                // method_7960 is true gets only the frame.
                if (!stack.method_7960()) drawStack(context, client, stack, slotX + scale, slotY + scale, scale);
            }
        }
        context.method_51452();
        DrawUtil.disableScissor();
    }

    private void drawSlotFrame(class_332 context, float x, float y, float scale, float alpha) {
        // An outer 16.8-unit frame at low white alpha, then an inner square inset by 0.6 with a
        // darker fill. The 18-unit pitch leaves 1.2 scaled units between frames.
        DrawUtil.drawRoundedRect(context, x, y, 16.8f * scale, 16.8f * scale, 3.5f * scale, DrawUtil.withAlpha(0xFFFFFF, alpha * 0.055f));
        DrawUtil.drawRoundedRect(context, x + 0.6f * scale, y + 0.6f * scale, 15.6f * scale, 15.6f * scale, 3f * scale, DrawUtil.withAlpha(0x05050A, alpha * 0.22f));
    }

    private void drawStack(class_332 context, class_310 client, class_1799 stack, float x, float y, float scale) {
        // Both item calls below draw at 0,0, so method_46416 and method_22905 supply the position
        // and size. method_22909 at the end undoes the change so offsets don't build up from slot
        // to slot.
        context.method_51448().method_22903();
        context.method_51448().method_46416(x, y, 0f);
        context.method_51448().method_22905(scale, scale, 1f);
        context.method_51427(stack, 0, 0);
        context.method_51431(client.field_1772, stack, 0, 0);
        context.method_51448().method_22909();
    }

    /**
     * Checks cell 0 and, on first use, links a call site through bootstrapHandle() with the
     * lookup, a name, textType() and two strings and two ints. A LinkageError is cached so later
     * calls rethrow it. The target must have exactly the type ()String for invokeExact, and any
     * throwable from it escapes unwrapped through pass.
     */
    private static String scaleName() { CallSiteLinker linked = CallSiteLinker.cells.get(0); if (linked == null) { try { linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "illllilIlilIIIilllIilIiIlllliliIiIlilillliiiIiIiiIiiIlliIiIliil", textType(), "z+1y4ng8MM1JKHzkbzTO14FOrills0CU/Mif1lJlFvlk", "YK7s9Xk9eb3+1C6t4m4zfyZ255yajMFFJWRRLaJMTSE=", 1673, 0), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(0, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Resolves the static bootstrap method on BootstrapHost once and caches it in cell 1.
    * Reflective failures become a LinkageError through failure() and are cached like linkage
    * errors.
    */
   private static MethodHandle bootstrapHandle() { CallSiteLinker linked = CallSiteLinker.cells.get(1); if (linked == null) { try { linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", bootstrapType()), null); } catch (ReflectiveOperationException error) { linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error)); } catch (LinkageError error) { linked = CallSiteLinker.keep(1, null, error); } } return (MethodHandle) linked.get(); }

   /**
    * Parameter order matches the arguments each accessor passes to site: lookup, name, type, two
    * strings, two ints.
    */
   private static MethodType bootstrapType() { Class<?>[] pool = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class, int.class, int.class}; return MethodType.methodType(CallSite.class, pool); }

   /**
    * Must match the (String) cast used with invokeExact; site rejects any call site whose target
    * type differs.
    */
   private static MethodType textType() { Class<?>[] pool = {}; return MethodType.methodType(String.class, pool); }

   /**
    * Same pattern as scaleName, using cell 2.
    */
   private static String scaleDisplayName() { CallSiteLinker linked = CallSiteLinker.cells.get(2); if (linked == null) { try { linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "liIIlIIIlIlllliIlliIIlIlIiiIIIIliIlilIIiillilIlliliillliIIilliIIIIIIIIllliIIlIiil", textType(), "Kwp87jPvQfxcq3UWT6hI7WTyF9JukfIMfzrMUOLrn9S4", "CMnUSfA5NE1VkTAac6MEu+TTGYPE2gRUnylV9UCROcM=", 1674, 4), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(2, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Same pattern, using cell 3.
    */
   private static String titleName() { CallSiteLinker linked = CallSiteLinker.cells.get(3); if (linked == null) { try { linked = CallSiteLinker.keep(3, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iIlIllIIIillllIiIIlIiIiiiiilllIlIiliIIllilIlllllIiliI", textType(), "ydJBot5Qi0sR8bY4uLnDlEehTOeY4orkpqKP971IcLkC", "YgWCsepPtZq3U/HLhw9H4H0rzvxAJKsqydrcs9Q+8T8=", 1675, 1), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(3, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Same pattern, using cell 4.
    */
   private static String titleDisplayName() { CallSiteLinker linked = CallSiteLinker.cells.get(4); if (linked == null) { try { linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "illIIililililliIIiiIIIilIlIlliIIiiilIiiIlIliIliliIIiiiIiIIlIiIIiiiiiliIIIliIiIiiII", textType(), "yua0DtqE6RtKnDQXHmUqXCOY2l6dZPUCswq1cLj5cnKL", "BOJPmNB5xGUA9DTaU2FVybqWjqe/dh5C1/Un6UEhpAs=", 1676, 2), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(4, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Same pattern, using cell 5.
    */
   private static String hotbarName() { CallSiteLinker linked = CallSiteLinker.cells.get(5); if (linked == null) { try { linked = CallSiteLinker.keep(5, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "iiIiilliIIIIliIiIIllliIlIiIlIIliIllIilliliililIIliI", textType(), "anMAFfbFN3r6Q+RYoEOeNQLJ8lVXsulVnb/pWWWcnaIMSw==", "fGlWIK8eL/RFB4ZuGEWj4d81KcxQIhzymdXwBFVKVDY=", 1677, 7), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(5, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Same pattern, using cell 6.
    */
   private static String hotbarDisplayName() { CallSiteLinker linked = CallSiteLinker.cells.get(6); if (linked == null) { try { linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIilililIilIIIillilIiIlIIiIlliIllIIiIIliIiilliIIiIillIiiIillllIiiliIIIliIliIIillIiiIllllIllIlii", textType(), "rn4gbf8hL10Gz+94TcRPFVXcgLgKfgMItGHcdteCHTfgUQ==", "W3thJTtyX/TJzbpZTUXOUSLJxpWiDfzi4lTf2Ri4UhE=", 1678, 4), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(6, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   /**
    * Same pattern, using cell 7; read on every render while the title is on, so only the first
    * call links.
    */
   private static String headerText() { CallSiteLinker linked = CallSiteLinker.cells.get(7); if (linked == null) { try { linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "lIlIilIiiIiilliIIIlIlliilililIlIiiliiiIlIiIlIIilIliIIllIIillIlllIliIIIIlIlIlliIliIII", textType(), "OpHNeVgdY4Z2s3p+qEkFAQS/g27eTIicecsk4J22zkXFwZrgkg==", "mAG7lpaOWW3Q4VSGhz0DPWQU6nPIcLmxBC7AJSkbuTQ=", 1679, 1), null); } catch (LinkageError error) { linked = CallSiteLinker.keep(7, null, error); } } try { return (String) ((CallSite) linked.get()).getTarget().invokeExact(); } catch (Throwable thrown) { throw CallSiteLinker.pass(thrown); } }

   // Caches each lazily linked call site, or the linkage error it failed with.
   private static final class CallSiteLinker {
      /**
       * One slot per index 0 to 7 used above; a null slot means not yet linked.
       */
      static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(8);
      /**
       * Either value or error is set. The bootstrap handle slot may hold a null value with an
       * error.
       */
      final Object value;
      final LinkageError error;
      CallSiteLinker(Object value, LinkageError error) { this.value = value; this.error = error; }
      /**
       * compareAndSet stores only into an empty slot, and the slot is read back. If two threads
       * link at once, both get the first stored result.
       */
      static CallSiteLinker keep(int cell, Object value, LinkageError error) { cells.compareAndSet(cell, null, new CallSiteLinker(value, error)); return cells.get(cell); }
      /**
       * Rethrows the same cached error on every call, so a failed link is never retried.
       */
      Object get() { if (error != null) throw error; return value; }
      /**
       * Errors pass through unchanged and other throwables are wrapped in BootstrapMethodError. A
       * result that is not a CallSite, or whose target type differs from args[2], is rejected.
       */
      static Object site(MethodHandle bootstrap, Object... args) { try { Object result = bootstrap.invokeWithArguments(args); if (!(result instanceof CallSite)) throw new ClassCastException(); if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException(); return result; } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
      /**
       * Requires at least two parameters with a Lookup first. The result then goes through an
       * identity handle of the class in args[2], which checks it against that type.
       */
      static Object constant(MethodHandle bootstrap, Object... args) { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError(); return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args)); } catch (Error e) { throw e; } catch (Throwable t) { throw new BootstrapMethodError(t); } }
      /**
       * A cause that is already a LinkageError is returned as is. Otherwise IllegalAccess,
       * NoSuchMethod and NoSuchField map to their matching errors, anything else to
       * IncompatibleClassChangeError, with the cause attached.
       */
      static LinkageError failure(ReflectiveOperationException e) { if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause(); LinkageError link = new IncompatibleClassChangeError(e.getMessage()); if (e instanceof IllegalAccessException) link = new IllegalAccessError(e.getMessage()); if (e instanceof NoSuchMethodException) link = new NoSuchMethodError(e.getMessage()); if (e instanceof NoSuchFieldException) link = new NoSuchFieldError(e.getMessage()); link.initCause(e.getCause() == null ? e : e.getCause()); return link; }
      /**
       * The unchecked cast lets any throwable, checked or not, leave without being declared. The
       * return type only lets callers write throw pass(t); the method never returns normally.
       */
      @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException pass(Throwable e) throws T { throw (T) e; }
   }
}
