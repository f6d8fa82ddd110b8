package fun.quasaza;

import app.garrodex.module.AutoReconnect;
import app.garrodex.module.AutoSprint;
import app.meta.client.feature.module.manager.ModuleManager;
import app.server.sync.AutoServerManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import org.slf4j.LoggerFactory;

/**
 * The client entrypoint: registers the modules, starts the module system and the sync, and
 * connects the tick to the host.
 */
public class QuasazaClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ModuleManager modules = ModuleManager.getInstance();
        modules.register(
                new AutoSprint(),
                new AutoReconnect());
        modules.init();
        ClientTickEvents.END_CLIENT_TICK.register(client -> modules.onTick());
        AutoServerManager.getInstance().start();
        LoggerFactory.getLogger("QuasaZa").info("{} modules registered", modules.size());
    }
}
