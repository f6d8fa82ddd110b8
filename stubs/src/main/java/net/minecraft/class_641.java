package net.minecraft;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the multiplayer server list, kept as name and address lines in servers.txt. */
public class class_641 {
    private final class_310 client;
    private final List<class_642> servers = new ArrayList<>();

    public class_641(class_310 client) {
        this.client = client;
    }

    private Path file() {
        return client.field_1697.toPath().resolve("servers.txt");
    }

    public void method_2981() {
        servers.clear();
        try {
            if (!Files.exists(file())) return;
            for (String line : Files.readAllLines(file(), StandardCharsets.UTF_8)) {
                int tab = line.indexOf('\t');
                if (tab > 0) servers.add(new class_642(line.substring(0, tab), line.substring(tab + 1), false));
            }
        } catch (IOException ignored) {
        }
    }

    public void method_2987() {
        List<String> lines = new ArrayList<>();
        for (class_642 server : servers) lines.add(server.field_3752 + "\t" + server.field_3761);
        try {
            Files.createDirectories(file().getParent());
            Files.write(file(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    public class_642 method_2982(int index) { return servers.get(index); }
    public int method_2984() { return servers.size(); }
    public void method_2983(class_642 server) { servers.remove(server); }
    /**
     * The hidden flag is ignored in this stub, while Minecraft keeps hidden entries in a separate
     * list.
     */
    public void method_2988(class_642 server, boolean hidden) { servers.add(server); }

    public void method_2985(int first, int second) {
        class_642 a = servers.get(first);
        servers.set(first, servers.get(second));
        servers.set(second, a);
    }
}
