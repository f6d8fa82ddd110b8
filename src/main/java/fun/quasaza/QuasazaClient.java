/*
 * Sets the client up once at startup. It builds every module and hands them to the shared
 * ModuleManager in one batch, adds FakePlayerModule on its own so a failure there only logs a
 * warning, and then initializes the manager. After that it wires the host's end-of-tick, HUD and
 * last-stage world render events to the manager and to static render methods of six modules.
 * Finally it lists five draggable HUD element types with DragManager and starts the
 * AutoServerManager singleton.
 */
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
import app.garrodex.module.CombatModule;
import app.garrodex.module.FakePlayerModule;
import app.garrodex.module.FunTimeHelper;
import app.garrodex.module.GarroDex;
import app.garrodex.module.HitSoundPlayer;
import app.garrodex.module.HudKeyModule;
import app.garrodex.module.KeyMacroModule;
import app.garrodex.module.ItemScrollerModule;
import app.garrodex.module.KillSoundModule;
import app.garrodex.module.LockSlot;
import app.garrodex.module.NameProtect;
import app.garrodex.module.ShiftTap;
import app.garrodex.module.SkinProfiles;
import app.garrodex.module.SpecBindModule;
import app.garrodex.module.TrackerModule;
import app.hud.sidebar.CooldownHud;
import app.hud.sidebar.HotbarElement;
import app.hud.sidebar.ModuleListHud;
import app.hud.sidebar.ScoreboardHud;
import app.hud.sidebar.WhoDarkHud;
import app.meta.client.feature.module.manager.ModuleManager;
import app.server.sync.AutoServerManager;
import app.sound.KillSoundTracker;
import client.module.visual.AmbienceModule;
import client.module.visual.ArmPoseModule;
import client.module.visual.AspectRatioEffect;
import client.module.visual.BlockOverlay;
import client.module.visual.CooldownsModule;
import client.module.visual.CrosshairModule;
import client.module.visual.CustomModelFeature;
import client.module.visual.CustomTabHud;
import client.module.visual.CustomWorldWeather;
import client.module.visual.EchoHandsModule;
import client.module.visual.FriendMarkerModule;
import client.module.visual.FullbrightModule;
import client.module.visual.HandAnimationMod;
import client.module.visual.HandGlassConfig;
import client.module.visual.HitParticlesModule;
import client.module.visual.HitColorModule;
import client.module.visual.HitboxCustomizer;
import client.module.visual.HudElementsModule;
import client.module.visual.ItemPhysicsTransform;
import client.module.visual.JumpEffect;
import client.module.visual.NoRenderModule;
import client.module.visual.PlayerListAnimations;
import client.module.visual.ShaderEspModule;
import client.module.visual.ShoulderPet;
import client.module.visual.SkyboxModule;
import client.module.visual.TargetEspModule;
import client.module.visual.WorldParticles;
import client.module.visual.ZoomModule;
import hud.screen.chat.widgets.draggable.DragManager;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import org.slf4j.LoggerFactory;

/**
 * The client entrypoint: registers the modules and HUD elements, starts the module system and the
 * sync, and connects the tick, HUD render and world render hooks to the host.
 */
public class QuasazaClient implements ClientModInitializer {

    /**
     * Everything below is registration, so the order of the steps is the order in which the
     * manager, the hooks and the registries are filled.
     */
    @Override
    public void onInitializeClient() {
        ModuleManager modules = ModuleManager.getInstance();
        // All modules are created and passed in one call; a constructor that throws stops the
        // whole entrypoint before init runs or any hook is attached.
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
                new GpsModule(),
                new CustomModelFeature(),
                new FriendMarkerModule(),
                new FullbrightModule(),
                new HitParticlesModule(),
                new HitboxCustomizer(),
                new JumpEffect(),
                new PlayerListAnimations(),
                new ShoulderPet(),
                new SkyboxModule(),
                new TargetEspModule(),
                new ZoomModule(),
                new WorldParticles(),
                new ArmPoseModule(),
                new CooldownsModule(),
                new BlockOverlay(),
                new CrosshairModule(),
                new AspectRatioEffect(),
                new TrackerModule(),
                new KeyMacroModule(),
                new HudKeyModule(),
                new ShaderEspModule(),
                new HandGlassConfig(),
                new EchoHandsModule(),
                new NoRenderModule(),
                new CustomTabHud(),
                new CustomWorldWeather(),
                new AmbienceModule(),
                new HitColorModule(),
                new ItemPhysicsTransform(),
                new SkinProfiles(),
                new HandAnimationMod(),
                new CombatModule(),
                new HudElementsModule());
        // FakePlayerModule is kept out of the batch so that even a Throwable from its class
        // loading, constructor or registration leaves the rest of startup running.
        try {
            modules.register(new FakePlayerModule());
        } catch (Throwable failure) {
            // Only the failure's toString is logged, not its stack trace, and the count logged at
            // the end then leaves this module out.
            LoggerFactory.getLogger("QuasaZa").warn("FakePlayerModule not registered: {}", failure.toString());
        }
        // init runs only after both registration steps, so whatever it sets up covers the full set
        // of modules, the optional one included.
        modules.init();
        // Both listeners run at the end of each client tick in the order registered: the manager's
        // modules first, then the kill sound tracker.
        ClientTickEvents.END_CLIENT_TICK.register(client -> modules.onTick());
        ClientTickEvents.END_CLIENT_TICK.register(KillSoundTracker::onClientTick);
        // The draw context is not passed on; the manager's render pass only gets the float the
        // tick counter returns when asked with true.
        HudRenderCallback.EVENT.register((context, tickCounter) -> modules.onRender(tickCounter.method_60637(true)));
        // These six static renderers run after the world has been drawn, one after another in the
        // order listed.
        WorldRenderEvents.LAST.register(FriendMarkerModule::renderInWorld);
        WorldRenderEvents.LAST.register(JumpEffect::renderInWorld);
        WorldRenderEvents.LAST.register(TargetEspModule::renderInWorld);
        WorldRenderEvents.LAST.register(HitboxCustomizer::renderInWorld);
        WorldRenderEvents.LAST.register(BlockOverlay::renderInWorld);
        WorldRenderEvents.LAST.register(WorldParticles::renderInWorld);
        // The ids given here are what DragManager.addElement looks up, and the display names are
        // copied onto each placed element.
        DragManager hud = DragManager.getInstance();
        hud.register("module_list", "Module List", ModuleListHud::new);
        hud.register("hotbar", "Hotbar", HotbarElement::new);
        hud.register("cooldowns", "Cooldowns", CooldownHud::new);
        hud.register("target_hud", "Target HUD", WhoDarkHud::new);
        hud.register("custom_scoreboard", "Scoreboard", ScoreboardHud::new);
        // The sync starts last, once the modules, hooks and HUD types are all in place.
        AutoServerManager.getInstance().start();
        LoggerFactory.getLogger("QuasaZa").info("{} modules registered", modules.size());
    }
}
