/*
 * Gathers mod ids, client entrypoints and mixin configs from every fabric.mod.json, boots Mixin,
 * then runs the game through a GameClassLoader.
 */
package standin.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the mod loader: reads fabric.mod.json from the class path, sets up Mixin, then
 * starts the game stand-in, which calls the client entrypoints and runs its command loop.
 */
public final class Launch {

    private Launch() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(System.getProperty("quasaza.gameDir", "run")).toAbsolutePath();
        Files.createDirectories(gameDir);
        List<String> entrypoints = new ArrayList<>();
        List<String> mixinConfigs = new ArrayList<>();
        Set<String> modIds = new HashSet<>();
        Enumeration<URL> manifests = Launch.class.getClassLoader().getResources("fabric.mod.json");
        while (manifests.hasMoreElements()) {
            try (InputStreamReader reader = new InputStreamReader(manifests.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject manifest = JsonParser.parseReader(reader).getAsJsonObject();
                modIds.add(manifest.get("id").getAsString());
                JsonObject points = manifest.getAsJsonObject("entrypoints");
                if (points != null && points.has("client")) {
                    // Entries must be plain strings here, because getAsString rejects JSON
                    // objects, while Fabric Loader also accepts object entries for entrypoints and
                    // mixin configs.
                    for (JsonElement point : points.getAsJsonArray("client")) entrypoints.add(point.getAsString());
                }
                if (manifest.has("mixins")) {
                    for (JsonElement config : manifest.getAsJsonArray("mixins")) mixinConfigs.add(config.getAsString());
                }
            }
        }
        FabricLoader.getInstance().setUp(gameDir, modIds);

        MixinBootstrap.init();
        for (String config : mixinConfigs) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        MixinExtrasBootstrap.init();

        GameClassLoader loader = new GameClassLoader(Launch.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        Class<?> game = Class.forName("standin.game.Game", true, loader);
        game.getMethod("run", Path.class, List.class).invoke(null, gameDir, entrypoints);
    }
}
