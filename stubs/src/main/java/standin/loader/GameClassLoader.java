/*
 * Names with a PARENT_FIRST prefix go to the parent. Other class files on the class path are
 * Mixin-transformed, once a transformer exists, and defined here. Names with no class file fall
 * back to the parent.
 */
package standin.loader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the loader's class loader: defines the game and mod classes itself, after Mixin
 * has transformed them, and leaves Mixin, the loader and the libraries to its parent.
 */
public class GameClassLoader extends ClassLoader {
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "com.llamalad7.", "org.objectweb.", "com.google.", "org.slf4j.", "org.lwjgl.", "org.joml.",
            "standin.loader.", "standin.backend.", "net.fabricmc.loader.", "org.junit.", "org.apache.", "org.opentest4j."};
    private static GameClassLoader current;

    static {
        registerAsParallelCapable();
    }

    public GameClassLoader(ClassLoader parent) {
        super("game", parent);
        current = this;
    }

    static ClassLoader current() {
        return current != null ? current : GameClassLoader.class.getClassLoader();
    }

    static byte[] readBytes(String name) throws IOException {
        try (InputStream in = GameClassLoader.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes;
                try {
                    bytes = readBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) return super.loadClass(name, resolve);
                if (MixinService.transformer != null) {
                    bytes = MixinService.transformer.transformClassBytes(name, name, bytes);
                }
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(loaded);
            return loaded;
        }
    }
}
