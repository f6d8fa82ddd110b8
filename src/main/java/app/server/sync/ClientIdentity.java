/*
 * Returns one id per installation. The first call reads it from a file under the game directory,
 * or makes a random UUID and writes it there, and every later call returns the cached value.
 */
package app.server.sync;

import net.minecraft.class_310;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

/**
 * A random id for this installation, made once and kept in the game directory.
 */
public final class ClientIdentity {

    private static String id;

    private ClientIdentity() {
    }

    /**
     * Synchronized so concurrent first calls agree on one id. When reading or writing fails, a
     * fresh UUID is still returned, but it lives only in memory, so the next launch may get
     * another.
     */
    public static synchronized String get() {
        if (id != null) return id;
        Path file = class_310.method_1551().field_1697.toPath().resolve("quasaza").resolve("client-id");
        try {
            if (Files.isRegularFile(file)) {
                id = Files.readString(file, StandardCharsets.UTF_8).trim();
            }
            if (id == null || id.isEmpty()) {
                id = UUID.randomUUID().toString();
                Files.createDirectories(file.getParent());
                Files.writeString(file, id, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            if (id == null || id.isEmpty()) id = UUID.randomUUID().toString();
        }
        return id;
    }
}
