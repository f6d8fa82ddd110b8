package fun.quasaza;

import app.client.modules.BlurConfig;
import app.client.modules.ConfigsModule;
import app.client.modules.FriendsModule;
import app.client.modules.GpsModule;
import app.client.modules.GuiSizeModule;
import app.garrodex.module.AutoAcceptModule;
import app.garrodex.module.AutoPotion;
import app.garrodex.module.AutoReconnect;
import app.garrodex.module.AutoRespawnModule;
import app.garrodex.module.AutoSprint;
import app.garrodex.module.ClickFriendModule;
import app.garrodex.module.ClickPearlModule;
import app.garrodex.module.FakePlayerModule;
import app.garrodex.module.FunTimeHelper;
import app.garrodex.module.GarroDex;
import app.garrodex.module.HitSoundPlayer;
import app.garrodex.module.ItemScrollerModule;
import app.garrodex.module.KillSoundModule;
import app.garrodex.module.LockSlot;
import app.garrodex.module.NameProtect;
import app.garrodex.module.ShiftTap;
import app.garrodex.module.SpecBindModule;
import app.meta.client.feature.module.manager.ModuleManager;
import app.server.sync.AutoServerManager;
import app.sound.KillSoundTracker;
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
                new AutoReconnect(),
                new AutoAcceptModule(),
                new AutoPotion(),
                new AutoRespawnModule(),
                new ClickFriendModule(),
                new ClickPearlModule(),
                new ItemScrollerModule(),
                new LockSlot(),
                new SpecBindModule(),
                new ShiftTap(),
                new NameProtect(),
                new KillSoundModule(),
                new FunTimeHelper(),
                new GarroDex(),
                new HitSoundPlayer(),
                new BlurConfig(),
                new GuiSizeModule(),
                new ConfigsModule(),
                new FriendsModule(),
                new GpsModule());
        try {
            modules.register(new FakePlayerModule());
        } catch (Throwable failure) {
            LoggerFactory.getLogger("QuasaZa").warn("FakePlayerModule not registered: {}", failure.toString());
        }
        modules.init();
        ClientTickEvents.END_CLIENT_TICK.register(client -> modules.onTick());
        ClientTickEvents.END_CLIENT_TICK.register(KillSoundTracker::onClientTick);
        AutoServerManager.getInstance().start();
        LoggerFactory.getLogger("QuasaZa").info("{} modules registered", modules.size());
    }
}
