package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_465;

@ModuleInfo(
        name = "Auto Resell",
        id = "auto_resell",
        description = "Авто перевыставление предметов на фт",
        category = ModuleCategory.UTILS
)
public class GarroDex extends Module {
    private long timer = 0;
    private GarroDexState currentState = GarroDexState.IDLE;

    @Override
    public void onEnable() {
        // Starting the timer here means the first command goes out 1100 ms after enabling.
        this.timer = System.currentTimeMillis();
        this.currentState = GarroDexState.COMMAND_SEND;
    }

    @Override
    public void onDisable() {
        // Only the state is reset. onEnable restarts the timer.
        this.currentState = GarroDexState.IDLE;
    }

    @Override
    public void onTick() {
        // Does nothing while there is no player or no world.
        if (mc.field_1724 == null || mc.field_1687 == null) return;

        long now = System.currentTimeMillis();
        long delay = 1100;

        switch (currentState) {
            case COMMAND_SEND:
                if (now - timer >= delay) {
                    mc.field_1724.field_3944.method_45730("ah");
                    timer = now;
                    currentState = GarroDexState.OPEN_STORAGE;
                }
                break;

            case OPEN_STORAGE:
                if (now - timer < delay) return;

                // Waits for a container screen to open. If no slot matches, the state and timer
                // stay as they are, so the search is retried on every tick until a match appears.
                if (mc.field_1755 instanceof class_465 screen) {
                    String targetName = searchName();
                    int slot = findSlot(screen, targetName);
                    if (slot != -1) {
                        clickSlot(screen, slot);
                        timer = now;
                        currentState = GarroDexState.CLICK_RESELL;
                    }
                }
                break;

            case CLICK_RESELL:
                if (now - timer < delay) return;

                if (mc.field_1755 instanceof class_465 screen) {
                    String secondName = secondSearchName();
                    int slot = findSlot(screen, secondName);
                    if (slot != -1) {
                        clickSlot(screen, slot);
                        timer = now;
                        currentState = GarroDexState.CLOSE_AND_JUMP;
                    }
                }
                break;

            case CLOSE_AND_JUMP:
                if (now - timer < delay) return;
                mc.field_1724.method_7346();

                mc.field_1690.field_1903.method_23481(true);
                // The jump key is released after 150 ms on a separate thread so that onTick is not
                // blocked.
                new Thread(() -> {
                    try { Thread.sleep(150); } catch (Exception ignored) {}
                    mc.field_1690.field_1903.method_23481(false);
                }).start();

                timer = now;
                currentState = GarroDexState.WAIT_CYCLE;
                break;

            case WAIT_CYCLE:
                // About 61 s pass between the end of one cycle and the next command. Each earlier
                // step waits at least 1100 ms after the previous one.
                if (now - timer >= 61000) {
                    timer = now;
                    currentState = GarroDexState.COMMAND_SEND;
                }
                break;

            default:
                break;
        }
    }

    private int findSlot(class_465<?> screen, String name) {
        for (int i = 0; i < screen.method_17577().field_7761.size(); i++) {
            class_1799 stack = screen.method_17577().method_7611(i).method_7677();
            // Case-insensitive substring match that skips empty stacks. The lowest matching slot
            // index wins.
            if (!stack.method_7960() && stack.method_7964().getString().toLowerCase().contains(name.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    private void clickSlot(class_465<?> screen, int slot) {
        // Clicks with button 0 on the open handler's sync id.
        mc.field_1761.method_2906(screen.method_17577().field_7763, slot, 0, class_1713.field_7790, mc.field_1724);
    }

    // Имя первого предмета берётся из call site, связываемого один раз и кэшируемого в ячейке 0.
    private static String searchName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iilIIIIilIllIIIiiliiliilillIIiiIiIIlIiIIilIiIIlIiiIiiIIIiill", stringSupplierType(),
                                "tfQmC87sVt9KdGaOk1Dr3v9bG1/GQRnAlTLTWL6xvM1PHP7qTakk39AO4fC2HQ==",
                                "Jgm2zmLusUQ/EDKnb7D1B2IyuJn7Cyez2sF/JIpxN7Q=", 293, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the (String) cast and the empty argument list to match
            // stringSupplierType exactly. Otherwise it throws WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    // Метод начальной загрузки ищется один раз и кэшируется в ячейке 1.
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1,
                        MethodHandles.lookup()
                                .findStatic(BootstrapHost.class,
                                        "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class,
                new Class<?>[] {
                        MethodHandles.Lookup.class, String.class, MethodType.class,
                        String.class, String.class, int.class, int.class
                });
    }

    private static MethodType stringSupplierType() {
        return MethodType.methodType(String.class, new Class<?>[] {});
    }

    // Имя второго предмета, кэшируется в ячейке 2.
    private static String secondSearchName() {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIIIIliiilIIIIliIIlIIillIlIiIIiiiIiiIllIiiIlilIliIIiIIil", stringSupplierType(),
                                "R6XfOr1VF/qJ3bA3d6A1KhbF/sa1+1YvOMP7TCcu8V+AlA+DY5Wm4s5AVUmBJr5xkBsPBANN",
                                "haVv+xeZXkBOqXmExdFDRAwt7Wp9nwur6b6nKFYR/I4=", 294, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static final class CallSiteLinker {
        static final AtomicReferenceArray<CallSiteLinker> cells =
                new AtomicReferenceArray<>(3);

        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            // Only the first result stored in a cell is kept. A thread that loses the race drops
            // its own result and returns the stored one, so every caller sees the same linked
            // value or the same error.
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // A cached linkage error is thrown again on every call, so a failed link is never
                // retried.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target's type must equal arguments[2], the MethodType passed after the
                // lookup and name. invokeExact in the callers depends on this match.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // The bootstrap handle must take a Lookup first and at least two parameters.
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Maps each reflective exception to the matching linkage error and keeps the underlying
         * cause. It falls back to IncompatibleClassChangeError.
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
            // The cause is the reflective exception's own cause when it has one, otherwise the
            // exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // The unchecked cast lets a checked throwable escape without being declared. The
            // RuntimeException return type lets callers write "throw pass(...)".
            throw (T) thrown;
        }
    }
}
