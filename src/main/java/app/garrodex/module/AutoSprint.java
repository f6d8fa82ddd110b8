/*
 * Each tick, sprinting is switched on when forward input exceeds 0.8 and none of the listed
 * blocking conditions hold. Otherwise a helper switches it off, but it leaves sprinting alone
 * while mc.field_1690.field_1867 reports pressed.
 */
package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

@ModuleInfo(name = "Auto Sprint", id = "auto_sprint", description = "Автоматически бегает", category = ModuleCategory.UTILS)
public final class AutoSprint extends Module {

    @Override
    public void onTick() {
        if (!isInGame()) return;

        // While mc.field_1755 is set, no new sprint is started; only the stop check runs.
        if (mc.field_1755 != null) {
            stopSprintingIfIdle();
            return;
        }

        // The last condition passes when method_7586 exceeds 6 or field_7478 is set, so a value of
        // exactly 6 with the flag clear blocks sprinting.
        boolean shouldSprint = mc.field_1724.field_3913 != null
                && mc.field_1724.field_3913.field_3905 > 0.8f
                && !mc.field_1724.method_5715()
                && !mc.field_1724.method_6115()
                && !mc.field_1724.field_5976
                && (mc.field_1724.method_7344().method_7586() > 6 || mc.field_1724.method_31549().field_7478);

        // method_5728(true) is called only on a change, skipping when method_5624 already reports
        // true.
        if (shouldSprint && !mc.field_1724.method_5624()) {
            mc.field_1724.method_5728(true);
        } else if (!shouldSprint) {
            stopSprintingIfIdle();
        }
    }

    private void stopSprintingIfIdle() {
        if (mc.field_1724 != null
                && mc.field_1724.method_5624()
                && !mc.field_1690.field_1867.method_1434()) {
            mc.field_1724.method_5728(false);
        }
    }
}
