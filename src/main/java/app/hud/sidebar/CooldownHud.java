/*
 * Shows the local player's active item cooldowns as a resizable HUD panel with a header, one row
 * per item and a placeholder while chat is open. update() sizes the panel each frame and eases its
 * width and height toward targets. renderContent() draws into whatever size has been reached so
 * far. Both methods rebuild the row list through collectCooldowns(), which reads the cooldown
 * manager's internal map through mixin accessors and sorts rows by time left. The header,
 * placeholder, setting names and time formats come from cached linked call sites held in the
 * nested Linkage cells.
 */
package app.hud.sidebar;

import config.setting.SliderOption;

import app.render.font.FontStyle;

import app.linkage.DrawUtil;

import fun.quasaza.mixins.accessors.ItemCooldownEntryAccessor;
import fun.quasaza.mixins.accessors.ItemCooldownManagerAccessor;

import text.render.FontRenderer;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.ui.hud.element.base.HudElement;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1796;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_7923;

public class CooldownHud extends HudElement {
	/**
	 * The factor s read from this slider multiplies every size, offset and font size in both
	 * update() and renderContent().
	 */
	public final SliderOption scale = addSetting(new SliderOption(settingName(), settingDisplayName(), 1.0, 0.5, 1.5, 0.05));

	/**
	 * Unscaled layout sizes; each use multiplies them by the scale factor.
	 */
	private static final float HEADER_H = 16f;
	private static final float ROW_H = 14f;
	private static final float PAD = 5f;

	public CooldownHud(float x, float y) {
		super(x, y, 100f, 16f);
	}

	@Override
	protected void update(float delta) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) return;

		// The frame delta acts as the easing factor for every DrawUtil.animate call in this
		// method.
		float alpha = DrawUtil.getFrameDelta();
		float s = scale.get().floatValue();

		float baseMinW = 100f * s;
		List<CooldownEntry> entries = collectCooldowns(mc.field_1724.method_7357());
		boolean chatOpen = mc.field_1755 instanceof class_408;
		// With no cooldowns and chat closed, the panel shrinks to zero height instead of vanishing
		// at once; renderContent stops drawing below 5 height.
		if (entries.isEmpty() && !chatOpen) {
			setHeight(DrawUtil.animate(getHeight(), 0f, 0.2f, alpha));
			setWidth(DrawUtil.animate(getWidth(), baseMinW, 0.2f, alpha));
			return;
		}

		// An empty list while chat is open reserves one placeholder row. Example at s = 1 with 3
		// cooldowns: 16 + 3 * 14 + 4 = 62.
		float targetH = HEADER_H * s + (entries.isEmpty() ? (14f * s + 4f * s) : (entries.size() * ROW_H * s + 4f * s));

		// Width must fit the header and, for each row, label plus an 8s gap plus time text; 26s
		// then covers padding and the icon column.
		float maxLabelW = FontRenderer.getTextWidth(headerText(), 6.5f * s, FontStyle.SEMIBOLD);
		for (CooldownEntry entry : entries) {
			float labelW = FontRenderer.getTextWidth(entry.label(), 6f * s, FontStyle.SEMIBOLD);
			float timeW = FontRenderer.getTextWidth(entry.timeText(), 6f * s, FontStyle.SEMIBOLD);
			maxLabelW = Math.max(maxLabelW, labelW + 8f * s + timeW);
		}
		float targetW = Math.max(baseMinW, 26f * s + maxLabelW);

		// Targets are approached gradually, so the drawn size lags behind the computed layout for
		// several frames.
		setHeight(DrawUtil.animate(getHeight(), targetH, 0.2f, alpha));
		setWidth(DrawUtil.animate(getWidth(), targetW, 0.2f, alpha));
	}

	@Override
	protected void renderContent(class_332 ctx, float x, float y, float w, float h, float partialTicks, float contentAlpha) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 == null) return;

		// Below 5 height the animated panel is too small to draw anything readable.
		if (h < 5f) return;

		float s = scale.get().floatValue();
		float headerH = HEADER_H * s;
		float rowH = ROW_H * s;

		drawMenuStyleBackground(ctx, x, y, w, h, 6f * s, contentAlpha);

		// The scissor clips rows and text that overflow the panel while it is still growing or
		// shrinking; every return path after this call must disable it.
		DrawUtil.enableScissor(x, y, w, h);
		// Header text fades with height while the panel is shorter than the header. Example: h =
		// 8, headerH = 16 gives half of contentAlpha.
		float textAlpha = Math.min(1f, h / headerH) * contentAlpha;
		FontRenderer.drawText(ctx, headerTextForDraw(), x + 5f * s, y + 4.8f * s, 6.5f * s, DrawUtil.withAlpha(0xFFFFFF, textAlpha), FontStyle.SEMIBOLD);
		FontRenderer.drawRightText(ctx, "\uf000", x + w - 5f * s, y + 3.8f * s, 8.2f * s, DrawUtil.withAlpha(0xFFFFFF, textAlpha), FontStyle.TIME);

		DrawUtil.drawRect(ctx, x + 5f * s, y + headerH - 1f, w - 10f * s, 0.5f, DrawUtil.withAlpha(0xFFFFFF, textAlpha * 0.15f));

		// If only the header and a small margin fit, rows are skipped entirely.
		if (h <= headerH + Float.intBitsToFloat(0xfafb1889 ^ 0xbafb1889)) {
			DrawUtil.disableScissor();
			return;
		}

		// The row list is rebuilt here rather than shared with update(), so both methods see the
		// current tick's cooldowns.
		List<CooldownEntry> entries = collectCooldowns(mc.field_1724.method_7357());
		float rowY = y + headerH + 2f * s;

		if (!entries.isEmpty()) {
			for (CooldownEntry entry : entries) {
				// Rows starting below the panel's bottom edge are not drawn; a partly visible row
				// is cut by the scissor.
				if (rowY > y + h) break;

				float iconSize = 10f * s;
				float iconX = x + 5f * s;
				float iconY = rowY + (rowH - iconSize) * 0.5f + 0.1f * s;

				// Push and pop keep the icon's translate and scale from affecting later drawing.
				ctx.method_51448().method_22903();
				ctx.method_51448().method_46416(iconX, iconY, Float.intBitsToFloat(0x100c0f4d ^ 0x100c0f4d));
				// The item is rendered at 16 units and scaled down to iconSize; at s = 1 the
				// factor is 10 / 16.
				ctx.method_51448().method_22905(iconSize / 16f, iconSize / 16f, 1f);
				ctx.method_51427(entry.stack(), 0x34d76ac5 ^ 0x34d76ac5, 0xe46c05c2 ^ 0xe46c05c2);
				ctx.method_51448().method_22909();

				FontRenderer.drawText(ctx, entry.label(), x + 20f * s, rowY + 3.5f * s, 6f * s, DrawUtil.withAlpha(0xFFFFFF, contentAlpha), FontStyle.SEMIBOLD);

				FontRenderer.drawRightText(ctx, entry.timeText(), x + w - 5f * s, rowY + 3.5f * s, 6f * s, DrawUtil.withAlpha(entry.color(), contentAlpha), FontStyle.SEMIBOLD);

				rowY += rowH;
			}
		} else {
			// Only reachable while chat is open, because update() collapses the panel otherwise.
			FontRenderer.drawCenteredText(ctx, emptyText(), x + w * 0.5f, rowY + 3.5f * s, 6f * s, DrawUtil.withAlpha(0xFFAAAAAA, contentAlpha), FontStyle.SEMIBOLD);
		}
		ctx.method_51452();
		DrawUtil.disableScissor();
	}

	/**
	 * Builds one entry per registered item whose end tick is still ahead of the manager's tick.
	 * Returns an empty list when the manager or its map is null or empty.
	 */
	private static List<CooldownEntry> collectCooldowns(class_1796 manager) {
		List<CooldownEntry> entries = new ArrayList<>();
		if (manager == null) return entries;

		ItemCooldownManagerAccessor accessor = (ItemCooldownManagerAccessor) manager;
		Map<class_2960, ?> map = accessor.enough$getEntries();
		if (map == null || map.isEmpty()) return entries;

		int tick = accessor.enough$getTick();
		for (var e : map.entrySet()) {
			class_1792 item = class_7923.field_41178.method_63535(e.getKey());
			// Ids that resolve to no item, or to the excluded default item, are skipped.
			if (item == null || item == class_1802.field_8162) continue;

			int endTick = ((ItemCooldownEntryAccessor) (Object) e.getValue()).enough$getEndTick();
			// Remaining time is end tick minus current tick, clamped so a passed end tick cannot
			// go negative.
			float remainingTicks = Math.max(Float.intBitsToFloat(0x6dc91ab8 ^ 0x6dc91ab8), endTick - tick);
			// Divides by 20 ticks per second. Example: 30 ticks left gives 1.5 seconds.
			float remainingSec = remainingTicks / 20f;
			if (remainingSec <= Float.intBitsToFloat(0xc2d52f27 ^ 0xc2d52f27)) continue;

			String name = itemName(item);
			// The long pattern is used from one second up and the short one below, so 1.5 s and
			// 0.4 s are formatted differently.
			String time = remainingSec >= 1f ? String.format(longTimePattern(), remainingSec) : String.format(shortTimePattern(), remainingSec);
			int color = colorForRemaining(remainingSec);
			entries.add(new CooldownEntry(new class_1799(item), name, time, color, remainingSec));
		}

		// Descending order puts the longest remaining cooldown at the top of the panel.
		entries.sort(Comparator.comparingDouble(CooldownEntry::remainingSec).reversed());
		return entries;
	}

	/**
	 * Prefers the name of the first non-empty inventory slot holding the same item, so a stack's
	 * own name is shown. Otherwise it falls back to the name of a fresh default stack.
	 */
	private static String itemName(class_1792 item) {
		class_310 mc = class_310.method_1551();
		if (mc.field_1724 != null) {
			class_1661 inventory = mc.field_1724.method_31548();
			for (int i = 0x401be156 ^ 0x401be156; i < inventory.method_5439(); i++) {
				class_1799 stack = inventory.method_5438(i);
				if (!stack.method_7960() && stack.method_7909() == item) {
					return stack.method_7964().getString();
				}
			}
		}
		return new class_1799(item).method_7964().getString();
	}

	/**
	 * Maps remaining seconds to a color band: red above 2, orange above 1, yellow above 0.45,
	 * green otherwise. Example: 1.5 s lands in the orange band.
	 */
	private static int colorForRemaining(float remainingSec) {
		if (remainingSec > 2f) return 0xFFFF4D4D;
		if (remainingSec > 1f) return 0xFFFFA53A;
		if (remainingSec > 0.45f) return 0xFFFFFF66;
		return 0xFF7CFF7C;
	}

	// Each string getter links its constant call site once and returns the produced String.
	private static String settingName() {
		// Cell 0 is filled on the first call. Later calls reuse the same CallSite, or rethrow the
		// error cached when linking failed.
		Linkage linked = Linkage.cells.get(0);
		if (linked == null) {
			try {
				linked = Linkage.keep(0,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"IiiIIliIiliiIilliIlIilililIIilIillllliiIiIiIililiiIilllIlIlIIiliiliiiIlIlil", stringGetterType(),
						"Afn4EeDPWSR5nqWaNYKsmbrt8l+XmEJ4UVZ90stnaVcm/JD2H0pmg7Fj",
						"ULNIm065frZ8yYJo7M4VBdPNkNmRvPXQIOyezmDFuvE=", 1633, 1), null);
			} catch (LinkageError error) {
				// A link failure is stored too, so it is thrown again on every call without
				// retrying.
				linked = Linkage.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the target to be exactly () -> String; Linkage.site checks this
			// type when linking.
			return (String) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			// pass rethrows the original throwable unchecked; the throw keyword only satisfies the
			// compiler.
			throw Linkage.pass(thrown);
		}
	}

	/**
	 * Resolves the static bootstrap method on BootstrapHost once and caches it in cell 1, shared
	 * by every string getter.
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
				// Reflective lookup failures are converted to the matching LinkageError, so they
				// can be cached like other link errors.
				linked = Linkage.keep(1, null, Linkage.failure(error));
			} catch (LinkageError error) {
				linked = Linkage.keep(1, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * The bootstrap signature takes a lookup, name, type, two strings and two ints, and returns a
	 * CallSite; the argument lists in the getters follow this order.
	 */
	private static MethodType bootstrapType() {
		Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, String.class,
				int.class, int.class};
		return MethodType.methodType(CallSite.class, parameters);
	}

	/**
	 * The getter call sites take no arguments and return a String.
	 */
	private static MethodType stringGetterType() {
		Class<?>[] parameters = {};
		return MethodType.methodType(String.class, parameters);
	}

	private static String settingDisplayName() {
		Linkage linked = Linkage.cells.get(2);
		if (linked == null) {
			try {
				linked = Linkage.keep(2,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"iiIiiIIilliIiillliIlIliilliIiIIilIllliIlIIIilIiIIiIIilIlIlIlilllililliIililiiIillIIiIiIllll",
						stringGetterType(), "C7PVpfE6xOIbJFB4PDsUUdx7mhOenEb19Reaem37Pvst",
						"e89W1gVaQRQO1MYcb+RtJB+vYcVCIXwztoxYJVwwnSk=", 1634, 1), null);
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

	private static String headerText() {
		Linkage linked = Linkage.cells.get(3);
		if (linked == null) {
			try {
				linked = Linkage.keep(3,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"IIlllIIIiiIiIiIIillIllIiIiIIllliIlIiliIlIIIIillliIi", stringGetterType(),
						"vow9u9cOO53KQHU9vRK9vIHHaLaWIofWMR5dvMm6NTJ0qPp5SeEwFOj8OzE=",
						"UDBN44ywQ6A6Yue3jFMUTBWOsJRcDG0BcnJfGYXrqpc=", 1635, 7), null);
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

	private static String headerTextForDraw() {
		Linkage linked = Linkage.cells.get(4);
		if (linked == null) {
			try {
				linked = Linkage.keep(4,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"IIlIllllIIIiIIIiillilllliiIIiliIliIliiilIiIIlIIIIlIliliIiliiIiIIl", stringGetterType(),
						"wYg79BW2PS8PbCay7ZbSGsi0Os1tTIq5zqrOmjolinrKQ1hXj9a0caXH3WU=",
						"lO7XgGhAPjqR9xiqdQIQu3iUrZYqINtN6pYuj5cAtTY=", 1636, 0), null);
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

	private static String emptyText() {
		Linkage linked = Linkage.cells.get(5);
		if (linked == null) {
			try {
				linked = Linkage.keep(5,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"IIIillllIIllIiiIllIiIiIIiIiIllIIlilillilIlIIiIIiIilIiillIIillIIiliiiilIIi", stringGetterType(),
						"phTeQ9Q5Na1LpAnfRBl3KOksBWCf3VWp2+Ymn5EtSKCgcNEaaWwPBh6ds8jGNa7R6zq02YA=",
						"UoJsa8J2r2cU8fgCceqM9vsbFPmthAwFsrcNLXYmsRU=", 1637, 5), null);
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

	private static String shortTimePattern() {
		Linkage linked = Linkage.cells.get(6);
		if (linked == null) {
			try {
				linked = Linkage.keep(6,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"llIIIilIIllliiIilIiIilIiiIlIiIIiiliIiiliIlIliliIiliiiIiIIIIilllll", stringGetterType(),
						"Iknom7KmRG/O5J2lAiecy9gbSIZtH7JA5dh9KlGZmNk=", "+vXWzH++Q+mEEPELLJiYGOfM6pifZu4+jGGgGiIeZmE=",
						1639, 7), null);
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

	private static String longTimePattern() {
		Linkage linked = Linkage.cells.get(7);
		if (linked == null) {
			try {
				linked = Linkage.keep(7,
						Linkage.site(bootstrapHandle(), MethodHandles.lookup(),
						"ilIiliIlilIllIIIillilliIlIlIlllIliiiilIlIiiiiilllllillIlllillIIIIIIllllliiill", stringGetterType(),
						"kcM09FNvxI/73FBmeWbNZveICDnpgVTwbShUmkblUe4=", "p9oggoBi0DY4QlaFUQeSrxDBeng8hGmHTl8Qw+grnnE=",
						1638, 4), null);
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

	// Per-cell cache of a linked value or of the error raised while linking it.
	private static final class Linkage {
		/**
		 * There is one cell per cached value: indexes 0 and 2–7 hold string call sites and index 1
		 * holds the bootstrap handle.
		 */
		static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(8);
		final Object value;
		final LinkageError error;

		Linkage(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet lets only the first stored result win; a concurrent caller gets back
		 * whatever is already in the cell, so all callers share one outcome.
		 */
		static Linkage keep(int cell, Object value, LinkageError error) {
			cells.compareAndSet(cell, null, new Linkage(value, error));
			return cells.get(cell);
		}

		/**
		 * Holding an error makes every access fail the same way instead of returning null.
		 */
		Object get() {
			if (error != null) {
				throw error;
			}
			return value;
		}

		/**
		 * Runs the bootstrap with the lookup, name, expected type and extra constants. It rejects
		 * a result that is not a CallSite or whose target type differs from arguments[2], the
		 * expected MethodType. Non-Error failures are wrapped in BootstrapMethodError.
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
		 * Reuses a LinkageError cause if there is one; otherwise it maps access, missing-method
		 * and missing-field exceptions to their error counterparts, with
		 * IncompatibleClassChangeError as the default.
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
		 * The unchecked cast on a type variable lets a checked throwable escape without being
		 * declared or wrapped.
		 */
		static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}
