package console.profiles.storage.parsing;

import app.meta.client.feature.module.manager.ModuleManager;

import client.module.Module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import config.setting.Setting;

import net.minecraft.class_2561;
import net.minecraft.class_310;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Configs of module states, key binds and settings, kept as JSON files in quasaza/configs in the
 * game directory, and the chat command ".cfg save|load|list".
 */
public final class CfgCommand {

    private static final String PREFIX = ".cfg";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private CfgCommand() {
    }

    /** Handles a chat line; true when it was a config command and must not be sent. */
    public static boolean handle(String text, boolean addToHistory) {
        String line = text.trim();
        if (!line.equalsIgnoreCase(PREFIX) && !line.toLowerCase(Locale.ROOT).startsWith(PREFIX + " ")) return false;
        class_310 client = class_310.method_1551();
        if (addToHistory && client != null && client.field_1705 != null) {
            client.field_1705.method_1743().method_1803(text);
        }
        String[] args = line.substring(PREFIX.length()).trim().split("\\s+");
        String sub = args[0].toLowerCase(Locale.ROOT);
        String name = args.length > 1 ? args[1] : null;
        switch (sub) {
            case "save" -> {
                if (name == null) reply("Usage: .cfg save <name>");
                else reply(save(name) ? "Saved config " + name : "Could not save config " + name);
            }
            case "load" -> {
                if (name == null) reply("Usage: .cfg load <name>");
                else reply(load(name) ? "Loaded config " + name : "No config " + name);
            }
            case "list" -> {
                List<String> names = listConfigs();
                reply(names.isEmpty() ? "No configs" : "Configs (" + names.size() + "): " + String.join(", ", names));
            }
            default -> reply("Usage: .cfg save|load|list [name]");
        }
        return true;
    }

    /** Names of the saved configs, sorted. */
    public static List<String> listConfigs() {
        List<String> names = new ArrayList<>();
        Path dir = directory();
        if (dir == null || !Files.isDirectory(dir)) return names;
        try (Stream<Path> files = Files.list(dir)) {
            files.map(path -> path.getFileName().toString())
                    .filter(file -> file.endsWith(".json"))
                    .map(file -> file.substring(0, file.length() - 5))
                    .sorted()
                    .forEach(names::add);
        } catch (IOException ignored) {
        }
        return names;
    }

    public static boolean save(String name) {
        Path file = file(name);
        if (file == null) return false;
        JsonObject modules = new JsonObject();
        for (Module module : ModuleManager.getInstance().getModules()) {
            modules.add(module.getId(), serialize(module));
        }
        JsonObject root = new JsonObject();
        root.add("modules", modules);
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(root), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean load(String name) {
        Path file = file(name);
        if (file == null || !Files.isRegularFile(file)) return false;
        JsonObject modules;
        try {
            JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
            modules = root.getAsJsonObject("modules");
        } catch (IOException | RuntimeException e) {
            return false;
        }
        if (modules == null) return false;
        for (Map.Entry<String, JsonElement> entry : modules.entrySet()) {
            Module module = ModuleManager.getInstance().getById(entry.getKey());
            if (module != null && entry.getValue().isJsonObject()) {
                deserialize(module, entry.getValue().getAsJsonObject());
            }
        }
        return true;
    }

    private static JsonObject serialize(Module module) {
        JsonObject json = new JsonObject();
        json.addProperty("enabled", module.isEnabled());
        json.addProperty("key", module.getKeyBind());
        JsonObject settings = new JsonObject();
        for (Setting<?> setting : module.getSettings()) {
            settings.add(setting.getName(), GSON.toJsonTree(setting.serialize()));
        }
        json.add("settings", settings);
        return json;
    }

    private static void deserialize(Module module, JsonObject json) {
        JsonObject settings = json.has("settings") && json.get("settings").isJsonObject()
                ? json.getAsJsonObject("settings") : new JsonObject();
        for (Setting<?> setting : module.getSettings()) {
            JsonElement value = settings.get(setting.getName());
            if (value != null && value.isJsonPrimitive()) setting.deserialize(plain(value.getAsJsonPrimitive()));
        }
        if (json.has("key")) module.setKeyBind(json.get("key").getAsInt());
        if (json.has("enabled")) {
            boolean enabled = json.get("enabled").getAsBoolean();
            if (module.isEnabled() != enabled) module.setEnabledSilent(enabled);
        }
    }

    /** The JSON value as the Boolean, Number or String that Setting.deserialize takes. */
    private static Object plain(JsonPrimitive value) {
        if (value.isBoolean()) return value.getAsBoolean();
        if (value.isNumber()) return value.getAsNumber().doubleValue();
        return value.getAsString();
    }

    private static Path directory() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1697 == null) return null;
        return client.field_1697.toPath().resolve("quasaza").resolve("configs");
    }

    /** Null for names other than letters, digits, '-' and '_'. */
    private static Path file(String name) {
        Path dir = directory();
        if (dir == null || name == null || !name.matches("[\\p{L}\\p{N}_-]{1,64}")) return null;
        return dir.resolve(name + ".json");
    }

    private static void reply(String message) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1705 != null) {
            client.field_1705.method_1743().method_1812(class_2561.method_43470(message));
        }
    }
}
