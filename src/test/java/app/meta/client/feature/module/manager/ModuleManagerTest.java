/*
 * Exercises the module manager singleton with small test modules. It covers registration by
 * @ModuleInfo id, key dispatch, per-tick calls, and modules hidden by the visibility scope or
 * blocked by a sync reply. Both tests share the manager, so the block test looks test_c up before
 * registering it. Each test restores the scope or block list in a finally block and disables its
 * module before returning.
 */
package app.meta.client.feature.module.manager;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;
import client.module.Module;
import app.server.sync.AutoServerManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.junit.jupiter.api.Test;
import serverscope.modules.ModuleVisibility;
import serverscope.modules.Scope;

import java.lang.reflect.Method;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModuleManagerTest {

    @ModuleInfo(name = "Test A", id = "test_a", category = ModuleCategory.UTILS)
    static class TestA extends Module {
        /**
         * Counts onTick calls, showing that a module is ticked only while it is enabled and
         * visible.
         */
        int ticks;

        @Override
        public void onTick() {
            ticks++;
        }
    }

    @ModuleInfo(name = "Test B", id = "test_a", category = ModuleCategory.VISUAL)
    static class SameId extends Module {
    }

    @ModuleInfo(name = "Test C", id = "test_c", category = ModuleCategory.VISUAL)
    static class TestC extends Module {
    }

    static class NoInfo extends Module {
    }

    /**
     * The same instance in every test, so a module registered by one test can still be found by
     * the next.
     */
    private final ModuleManager manager = ModuleManager.getInstance();

    @Test
    void registrationRulesKeyDispatchAndHiding() {
        TestA a = new TestA();
        TestC c = new TestC();
        manager.register(a, new SameId(), c, new NoInfo());
        // the first module under an id wins; a class without @ModuleInfo is dropped
        assertSame(a, manager.getById("test_a"));
        assertNull(manager.get(SameId.class));
        assertNull(manager.get(NoInfo.class));

        a.setKeyBind(65);
        // -1 is the unbound key code, so it must match no module, not even one that has a bind.
        manager.onKeyPress(-1);
        assertFalse(a.isEnabled());
        manager.onKeyPress(65);
        assertTrue(a.isEnabled());
        assertFalse(c.isEnabled(), "an unbound module is never toggled");
        manager.onTick();
        assertEquals(1, a.ticks);

        // a module hidden by the scope is disabled on the next tick and left out of the lists
        ModuleVisibility.setScope(Scope.RESTRICTED, Set.of("test_a"));
        try {
            manager.onTick();
            assertFalse(a.isEnabled());
            assertFalse(manager.getModules().contains(a));
            assertTrue(manager.getModules().contains(c));
            manager.onKeyPress(65);
            assertFalse(a.isEnabled(), "a hidden module ignores its key");
        } finally {
            // Restored inside finally so a failed assertion cannot leave the restricted scope in
            // force for the other test.
            ModuleVisibility.setScope(Scope.FULL, Set.of());
            manager.onTick();
        }
        manager.onKeyPress(65);
        assertTrue(a.isEnabled());
        // Still 1, because a was already disabled by the time the later ticks ran.
        assertEquals(1, a.ticks);
        a.disable();
    }

    /** A reply of the sync backend, applied the way the sync loop applies it. */
    private static void applyBlocked(String... ids) throws Exception {
        // blockedModulesKey and apply are private, so reflection reads the JSON field name and
        // feeds the built reply straight into the singleton without any backend request.
        Method key = AutoServerManager.class.getDeclaredMethod("blockedModulesKey");
        key.setAccessible(true);
        JsonArray blocked = new JsonArray();
        for (String id : ids) blocked.add(id);
        JsonObject reply = new JsonObject();
        // The reply has one field, named by that key, holding the ids as a JSON array; calling
        // with no ids sends an empty array, which lifts the block.
        reply.add((String) key.invoke(null), blocked);
        Method apply = AutoServerManager.class.getDeclaredMethod("apply", JsonObject.class);
        apply.setAccessible(true);
        apply.invoke(AutoServerManager.getInstance(), reply);
    }

    @Test
    void aBlockedModuleIsSwitchedOffAndIgnoresItsKey() throws Exception {
        TestC c = (TestC) manager.getById("test_c");
        // Null when this test runs first; otherwise the instance from the other test is reused,
        // since a second module under the same id would be dropped.
        if (c == null) {
            c = new TestC();
            manager.register(c);
        }
        c.setKeyBind(67);
        c.enable();
        applyBlocked("test_c");
        try {
            assertTrue(manager.isBlocked(c));
            // A blocked module leaves the enabled list at once, before any tick switches it off.
            assertFalse(manager.getEnabledModules().contains(c));
            manager.onTick();
            assertFalse(c.isEnabled());
            manager.onKeyPress(67);
            assertFalse(c.isEnabled());
        } finally {
            applyBlocked();
        }
        manager.onKeyPress(67);
        assertTrue(c.isEnabled());
        c.disable();
    }
}
