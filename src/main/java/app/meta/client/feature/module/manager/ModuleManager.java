package app.meta.client.feature.module.manager;

import app.server.sync.AutoServerManager;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import serverscope.modules.ModuleVisibility;
import serverscope.modules.Scope;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.stream.Collectors;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModuleManager {
	private static final Logger LOGGER = LoggerFactory.getLogger("QuasaZa/Modules");

	private static final ModuleManager INSTANCE = new ModuleManager();

	/**
	 * Copy-on-write lets tick, render and key loops iterate while modules are registered, without
	 * ConcurrentModificationException.
	 */
	private final List<Module> modules = new CopyOnWriteArrayList();

	private final Map<String, Module> byId = new LinkedHashMap();

	private final Map<Class<? extends Module>, Module> byClass = new LinkedHashMap();

	private boolean initialized = 0 != 0;

	private final Set<String> hiddenModules = new HashSet();

	/**
	 * Starts at FULL, so the hidden set stays empty until the scope first differs from FULL.
	 */
	private Scope lastScope = Scope.FULL;

	private ModuleManager() {
	}

	public static ModuleManager getInstance() {
		return INSTANCE;
	}

	public void init() {
		if (initialized)
			return;
		// The flag is set before any other work, so a repeated call returns at once.
		initialized = !(1 == 0);
		LOGGER.info(initLogSite(), modules.size());
		ModuleCategory[] arrayOfModuleCategory;
		int i = (arrayOfModuleCategory = ModuleCategory.values()).length;
		for (int j = 0; j < i; j++) {
			ModuleCategory cat = arrayOfModuleCategory[j];
			long count = modules.stream().filter(m -> !(m.getCategory() != cat)).count();
			if (count > 0L) {}
		}
	}

	public void register(Module module) {
		ModuleInfo info = module.getClass().getAnnotation(ModuleInfo.class);
		if (info == null) {
			LOGGER.error(missingAnnotationSite(), module.getClass().getSimpleName());
			return;
		}
		String id = BootstrapHost.resolve(info.id());
		// The first module registered under an id wins; a duplicate is logged and dropped without
		// touching the other maps.
		if (byId.containsKey(id)) {
			LOGGER.warn(duplicateWarnSite(), id);
			return;
		}
		modules.add(module);
		byId.put(id, module);
		// A second instance of the same class under a new id replaces this class entry, while both
		// stay in the list.
		byClass.put(module.getClass(), module);
		LOGGER.debug(registerDebugSite(), BootstrapHost.resolve(info.name()), id);
	}

	public void register(Module... modules) {
		for (Module module : modules)
			register(module);
	}

	public List<Module> getModules() {
		// Hidden modules are excluded and the result is read-only; the category query returns a
		// mutable copy.
		return modules.stream().filter(m -> !isHidden(m)).collect(Collectors.toUnmodifiableList());
	}

	public List<Module> getModulesByCategory(ModuleCategory category) {
		return modules.stream().filter(m -> !(m.getCategory() != category))
				.filter(m -> !isHidden(m)).collect(Collectors.toList());
	}

	public Module getById(String id) {
		return byId.get(id);
	}

	public <T extends Module> T get(Class<T> clazz) {
		return (T) byClass.get(clazz);
	}

	public boolean isEnabled(Class<? extends Module> clazz) {
		Module m = byClass.get(clazz);
		return (m != null && m.isEnabled());
	}

	/**
	 * Scope is refreshed first, so the hidden checks below use the current hidden set.
	 */
	public void onTick() {
		refreshScope();
		for (Module module : modules) {
			if (isHidden(module)) {
				if (module.isEnabled()) {
					try {
						// Exceptions while disabling are swallowed, so one module cannot stop the
						// tick for the others.
						module.disableSilent();
					} catch (Exception exception) {
					}
				}
			} else {
				// An enabled module that has become blocked is switched off on the next tick
				// instead of ticking.
				if (module.isEnabled() && isBlocked(module))
					try {
						module.disableSilent();
					} catch (Exception exception) {
					}
				else if (module.isEnabled() && !isBlocked(module))
					try {
						module.onTick();
					} catch (Exception e) {
						LOGGER.error(tickErrorSite(), module.getId(), e);
					}
			}
		}
	}

	public void onRender(float partialTicks) {
		for (Module module : modules) {
			if (isHidden(module))
				continue;
			// Disabled or blocked modules skip rendering; a render error is logged and the loop
			// goes on.
			if (!module.isEnabled() || isBlocked(module))
				continue;
			try {
				module.onRender(partialTicks);
			} catch (Exception e) {
				LOGGER.error(renderErrorSite(), module.getId(), e);
			}
		}
	}

	public void onKeyPress(int keyCode) {
		// Negative key codes never match a module.
		if (keyCode < 0)
			return;
		for (Module module : modules) {
			if (isHidden(module))
				continue;
			if (isBlocked(module))
				continue;
			// A negative key bind means the module has no key and is never toggled here.
			if (!(module.getKeyBind() < 0) && !(module.getKeyBind() != keyCode)) {
				module.toggle();
				LOGGER.debug(keyPressDebugSite(), module.getName(), Integer.valueOf(keyCode));
			}
		}
	}

	public int size() {
		return modules.size();
	}

	public int enabledCount() {
		return (int) modules.stream().filter(m -> !isHidden(m))
				.filter(Module::isEnabled).filter(m -> !isBlocked(m)).count();
	}

	public List<Module> getEnabledModules() {
		return modules.stream().filter(m -> !isHidden(m))
				.filter(Module::isEnabled).filter(m -> !isBlocked(m)).collect(Collectors.toList());
	}

	public boolean isHidden(Module module) {
		// A null module is never hidden.
		return (module != null && hiddenModules.contains(module.getId()));
	}

	/**
	 * The hidden set is reloaded only when the scope changes, and modules that became hidden are
	 * disabled at once.
	 */
	private void refreshScope() {
		Scope now = ModuleVisibility.getCurrentScope();
		if (now == lastScope)
			return;
		lastScope = now;
		hiddenModules.clear();
		hiddenModules.addAll(ModuleVisibility.getHiddenModules());
		for (Module m : modules) {
			if (isHidden(m) && m.isEnabled())
				try {
					m.disableSilent();
				} catch (Exception exception) {
				}
		}
		LOGGER.info(scopeInfoSite(), now, hiddenModules);
	}

	/**
	 * Any failure from the server manager is read as not blocked, and a null module is never
	 * blocked.
	 */
	public boolean isBlocked(Module module) {
		if (module == null)
			return false;
		try {
			return AutoServerManager.getInstance().isModuleBlocked(module.getId());
		} catch (Throwable throwable) {
			return false;
		}
	}

	private static String initLogSite() {
		// The first call links and caches the site in slot 0; later calls reuse it or rethrow the
		// stored failure.
		CallSiteLinker linked = CallSiteLinker.cells.get(0);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(0, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "llIIiiIliIIIiIIliiiIIiiIiIIlllilIIlIiIlIIiIIiiliiiiiilIIIliillII", noArgStringType(), "1hOgR/I9wyhkjSjQ+QC78TkmEz/gf3m16Ma/3G1a+JjhPs9sFpJ5F5kiOlProuzmEPVWIvrunj4ng0YQqu8uAA==", "PCOazC8rJRKQ01g8F7XDBKddMkVCHXZJUCga1YaZyCE=", Integer.valueOf(214), Integer.valueOf(1)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(0, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	/**
	 * The bootstrap handle is looked up once and cached in slot 1 for all sites.
	 */
	private static MethodHandle lookupHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(1);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(BootstrapHost.class, "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI", linkHandleType()), null);
			} catch (ReflectiveOperationException failure) {
				linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(failure));
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(1, null, failure);
			}
		return (MethodHandle)linked.get();
	}

	/**
	 * Must match the bootstrap parameters exactly: Lookup, name, type, two strings and two ints,
	 * returning a CallSite.
	 */
	private static MethodType linkHandleType() {
		Class<?>[] arrayOfClass = new Class[7];
		arrayOfClass[0] = MethodHandles.Lookup.class;
		arrayOfClass[1] = String.class;
		arrayOfClass[2] = MethodType.class;
		arrayOfClass[3] = String.class;
		arrayOfClass[4] = String.class;
		arrayOfClass[5] = int.class;
		arrayOfClass[6] = int.class;
		return MethodType.methodType(CallSite.class, arrayOfClass);
	}

	private static MethodType noArgStringType() {
		Class[] arrayOfClass = new Class[0];
		return MethodType.methodType(String.class, arrayOfClass);
	}

	private static String duplicateWarnSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(2);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(2, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "iIilIlllillliiiiIlIilliIIIiiillIiIIIIiIiiIlIliiliiIiiilIliiliiIlIlillilIlliiIllliIilIIiII", noArgStringType(), "lKnyBlgPNMaX4oU23u/BHqiBb/14b+aqCQejinp0MuM0qEZqTPGu3HmPiyQrkk98d01KFMPRHZwuKfPXXC4o1TcjOwXAg1CfOZVbrg==", "rJLe/Ng6X4QSVI4Tpjl5xVOaCbTpD/kzxCNAOCWwnQ4=", Integer.valueOf(216), Integer.valueOf(5)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(2, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String registerDebugSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(3);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(3, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "iiiIlIillIlIliillIIIllIIlilIIIiIliiIliIIIIliiIillIliiiiIiiIIlillIiiiilIiIii", noArgStringType(), "4NCe6mdhaRTUT3rsOpp/2Wq4s0Mn/b+DrTsLvjedG+6IAiVqZBqWAogoKM2UI8JhDPeJ/BqU", "9xc3MElhkRHnbt+MbHAZ46hLGVnkYQX3VFJ5/lEcfuQ=", Integer.valueOf(217), Integer.valueOf(2)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(3, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String missingAnnotationSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(4);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(4, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "iillIiililIIiiiiIillliiiiIilIIllIllIlIIlillllIliiIliIiilIliIIIIliIii", noArgStringType(), "NEdRO4CddlfEtZGDHdKm4B/dcLxT65/RsVhDYdAFESBxM9gvPfpQIKuF2VzwahUicWVgdj59fPhgL5GRjOXo5vDfAHwM9gMit2opJe7bJqbmSqWzzCI=", "j1bSWDzrUWYo0xhFiTdr3uriZcebAyQCj/ytPDOIxBw=", Integer.valueOf(215), Integer.valueOf(4)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(4, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String tickErrorSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(5);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(5, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "IIIllIIlIliiIillIlIliIIIIIliliIIIiIiIiIIllIiIIIIIiIiliIillIl", noArgStringType(), "dxFRAdSZqh92cm5g7XjWYh6UfHpCf8IGH4avthSUWZOGtolqpWJ57dL5nk28uUrs", "Rv8XoVuqKrATBK4RMOV9Z8CXurIg+zq3vGxn12UleX8=", Integer.valueOf(218), Integer.valueOf(6)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(5, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String renderErrorSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(6);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(6, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "lilIilliIiIiliIiIIilllilillIlIIiIIlIlliiIIiiIiilII", noArgStringType(), "XGzZfD49gsJC69LE8leLfW13YtyGfRS4yuZPBJ5eNaVetixxq/dAvogTzVYrDIRhA18=", "gbPG6/f/0aL9btNzG6/zQOV5gepe9Y+tLfp0qgXPLXU=", Integer.valueOf(219), Integer.valueOf(6)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(6, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String keyPressDebugSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(7);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(7, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "liliiIiIiIlIililIilililIIIiIIlIIlIilllIilllIllllIiIiIIlllilIililIliiliIiiili", noArgStringType(), "StETBhp9fLeh3h7YFs4UQS5TaR/shRfeATpX//iSd7ttsXn+am2sky5IXKugBnxB8O9HtxgjMOM0R3s=", "+r1B+p1I+nfG13sPYm221OEdx1PNdLqE9TF3vvByK7w=", Integer.valueOf(220), Integer.valueOf(6)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(7, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	private static String scopeInfoSite() {
		CallSiteLinker linked = CallSiteLinker.cells.get(8);
		if (linked == null)
			try {
				linked = CallSiteLinker.keep(8, CallSiteLinker.site(lookupHandle(), MethodHandles.lookup(), "illIIiiIllIIiilililliIlIIliiiiIiiiIlIliIIIllIliilil", noArgStringType(), "DeYqLaSU46IZ/le7Fv4lXmWDubltKsW4EbIzBIk1sgmShJtrPr+wV9ZeO1WKE+nu8esMio6DZEhV5EpEpey1fFC/ldmum34FNIw=", "l9g0cqz+nx6NnNxARWtMYWdP8jzfMDtIyzNg9UNrMfI=", Integer.valueOf(221), Integer.valueOf(2)), null);
			} catch (LinkageError failure) {
				linked = CallSiteLinker.keep(8, null, failure);
			}
		try {
			return (String)((CallSite)linked.get()).getTarget().invokeExact();
		} catch (Throwable throwable) {
			throw CallSiteLinker.<RuntimeException>pass(throwable);
		}
	}

	// Holds one linked call site or its linkage failure per slot, set at most once.
	private static final class CallSiteLinker {
		/**
		 * Nine slots, one per cached link: index 1 holds the bootstrap handle and the others hold
		 * one log message site each.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(9);

		final Object value;

		final LinkageError error;

		CallSiteLinker(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallSiteLinker keep(int id, Object value, LinkageError error) {
			// Only the first stored entry survives; a thread that loses the race gets the winner's
			// entry back, so each slot settles on one value or one failure.
			cells.compareAndSet(id, null, new CallSiteLinker(value, error));
			return cells.get(id);
		}

		Object get() {
			// A stored failure is rethrown on every later call, so a link that failed once is
			// never retried.
			if (error != null)
				throw error;
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... args) {
			try {
				Object made = bootstrap.invokeWithArguments(args);
				if (!(made instanceof CallSite))
					throw new ClassCastException();
				// The target must have exactly the requested type (args[2]), because callers use
				// invokeExact with a no-argument String signature.
				if (!((CallSite)made).getTarget().type().equals(args[2]))
					throw new WrongMethodTypeException();
				return made;
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... args) {
			try {
				// The bootstrap must take a Lookup first and at least two parameters.
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				// The identity handle for the class in args[2] converts the bootstrap result to
				// that type or fails.
				return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
			} catch (Error error) {
				throw error;
			} catch (Throwable throwable) {
				throw new BootstrapMethodError(throwable);
			}
		}

		/**
		 * Maps a reflective exception to the matching LinkageError and prefers an existing
		 * LinkageError cause.
		 */
		static LinkageError failure(ReflectiveOperationException failure) {
			if (failure.getCause() instanceof LinkageError)
				return (LinkageError)failure.getCause();
			LinkageError converted = new IncompatibleClassChangeError(failure.getMessage());
			if (failure instanceof IllegalAccessException)
				converted = new IllegalAccessError(failure.getMessage());
			if (failure instanceof NoSuchMethodException)
				converted = new NoSuchMethodError(failure.getMessage());
			if (failure instanceof NoSuchFieldException)
				converted = new NoSuchFieldError(failure.getMessage());
			// The original cause is kept when present, otherwise the reflective exception itself.
			converted.initCause((failure.getCause() == null) ? failure : failure.getCause());
			return converted;
		}

		/**
		 * Rethrows any throwable without declaring it; the return type lets callers write "throw
		 * pass(t)".
		 */
		static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
			throw (T)throwable;
		}
	}
}
