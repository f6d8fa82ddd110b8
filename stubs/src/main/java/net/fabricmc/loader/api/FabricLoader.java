package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Set;

/** Stand-in for the mod loader's view of the installed mods and the game directory. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of(".");
    private Set<String> mods = Set.of();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    public Path getGameDir() {
        return gameDir;
    }

    /**
     * Only this stub has this setter.
     */
    public void setUp(Path gameDir, Set<String> mods) {
        this.gameDir = gameDir;
        this.mods = Set.copyOf(mods);
    }
}
