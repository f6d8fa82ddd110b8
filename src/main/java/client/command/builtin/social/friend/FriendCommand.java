/*
 * Keeps a case-insensitive friend list for the chat command, toggles and tab completion. The list
 * is loaded lazily from a text file on first use and rewritten after every change. handleCommand
 * parses the chat line and calls addFriend, removeFriend or getFriends, each of which goes through
 * list(); replies appear only in the local chat.
 */
package client.command.builtin.social.friend;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_310;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The friend list and its chat command: ".friend add|remove|list". Names match ignoring case; the
 * list is kept in quasaza/friends.txt in the game directory, one name a line.
 */
public final class FriendCommand {

    private static final String PREFIX = ".friend";
    private static final String[] SUBCOMMANDS = {"add", "remove", "list"};

    /** Lower-case name to the name as it was added. */
    private static Map<String, String> friends;

    private FriendCommand() {
    }

    /** Handles a chat line; true when it was a friend command and must not be sent. */
    public static boolean handleCommand(String text, boolean addToHistory) {
        String line = text.trim();
        // Matches only the bare prefix, or the prefix followed by a space, ignoring case, so
        // ".friendx" is left as a normal chat line.
        if (!line.equalsIgnoreCase(PREFIX) && !line.toLowerCase(Locale.ROOT).startsWith(PREFIX + " ")) return false;
        class_310 client = class_310.method_1551();
        // When addToHistory is set, the original untrimmed text is recorded before any parsing.
        if (addToHistory && client != null && client.field_1705 != null) {
            client.field_1705.method_1743().method_1803(text);
        }
        // A bare ".friend" leaves an empty string, which splits to one empty argument and falls to
        // the usage reply; words after the name are ignored.
        String[] args = line.substring(PREFIX.length()).trim().split("\\s+");
        String sub = args[0].toLowerCase(Locale.ROOT);
        String name = args.length > 1 ? args[1] : null;
        switch (sub) {
            case "add" -> {
                if (name == null) reply("Usage: .friend add <name>");
                else reply(addFriend(name) ? "Added " + name + " to friends" : name + " is already a friend");
            }
            // "del" is accepted as a second spelling of remove.
            case "remove", "del" -> {
                if (name == null) reply("Usage: .friend remove <name>");
                else reply(removeFriend(name) ? "Removed " + name + " from friends" : name + " is not a friend");
            }
            case "list" -> {
                List<String> names = getFriends();
                reply(names.isEmpty() ? "No friends" : "Friends (" + names.size() + "): " + String.join(", ", names));
            }
            default -> reply("Usage: .friend add|remove|list [name]");
        }
        // True even for usage errors, so the caller sends no line that matched the prefix.
        return true;
    }

    public static boolean isFriend(String name) {
        return name != null && list().containsKey(name.toLowerCase(Locale.ROOT));
    }

    public static boolean addFriend(String name) {
        // Fails for null, for blank, or for a name already present in any case; the first spelling
        // added is the one kept and shown.
        if (name == null || name.isBlank() || isFriend(name)) return false;
        list().put(name.toLowerCase(Locale.ROOT), name);
        save();
        return true;
    }

    public static boolean removeFriend(String name) {
        // The file is rewritten only when an entry was actually removed.
        if (name == null || list().remove(name.toLowerCase(Locale.ROOT)) == null) return false;
        save();
        return true;
    }

    /** Adds the name, or removes it when already a friend; true when it is a friend afterwards. */
    public static boolean toggleFriend(String name) {
        if (isFriend(name)) {
            removeFriend(name);
            reply("Removed " + name + " from friends");
            return false;
        }
        if (addFriend(name)) reply("Added " + name + " to friends");
        // Returns isFriend afterwards rather than true, so a null or blank name gives false with
        // no reply.
        return isFriend(name);
    }

    public static List<String> getFriends() {
        // A copy in the order names were added, so callers can change it freely.
        return new ArrayList<>(list().values());
    }

    /** Names of the other players in the world, for completion and the friends screen. */
    public static List<String> getPlayerNames() {
        List<String> names = new ArrayList<>();
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null) return names;
        for (class_1297 entity : client.field_1687.method_18112()) {
            // Skips the local player, so completion never offers the user's own name.
            if (entity instanceof class_1657 && entity != client.field_1724) {
                names.add(entity.method_5477().getString());
            }
        }
        return names;
    }

    /**
     * The rest of the word being typed in a friend command: a subcommand, a player name after
     * "add", a friend after "remove". Null when there is nothing to suggest.
     */
    public static String getSuggestionSuffix(String text) {
        if (text == null || !text.toLowerCase(Locale.ROOT).startsWith(PREFIX + " ")) return null;
        // The limit -1 keeps a trailing empty word, so ".friend " gives one empty word and
        // completes to "add", the first subcommand.
        String[] words = text.substring(PREFIX.length() + 1).split(" ", -1);
        List<String> options;
        if (words.length == 1) {
            options = List.of(SUBCOMMANDS);
        } else if (words.length == 2 && words[0].equalsIgnoreCase("add")) {
            options = new ArrayList<>(getPlayerNames());
            options.removeIf(FriendCommand::isFriend);
        } else if (words.length == 2 && (words[0].equalsIgnoreCase("remove") || words[0].equalsIgnoreCase("del"))) {
            options = getFriends();
        } else {
            return null;
        }
        // Returns the rest of the first option that is longer than the typed word and starts with
        // it ignoring case, in the option's own casing: typing ".friend add st" with Steve present
        // gives "eve".
        String typed = words[words.length - 1];
        for (String option : options) {
            if (option.length() > typed.length() && option.toLowerCase(Locale.ROOT).startsWith(typed.toLowerCase(Locale.ROOT))) {
                return option.substring(typed.length());
            }
        }
        return null;
    }

    private static Map<String, String> list() {
        // Built once; later calls reuse the map even when the file was missing or unreadable.
        // Lines are trimmed and blank ones skipped; a repeated name in another case keeps its
        // first position but takes the later spelling.
        if (friends == null) {
            friends = new LinkedHashMap<>();
            Path file = file();
            if (file != null && Files.exists(file)) {
                try {
                    for (String name : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                        if (!name.isBlank()) friends.put(name.trim().toLowerCase(Locale.ROOT), name.trim());
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return friends;
    }

    private static void save() {
        Path file = file();
        if (file == null) return;
        try {
            Files.createDirectories(file.getParent());
            // Writes the kept spellings one per line, replacing the file; a failed write leaves
            // the in-memory list as it is.
            Files.write(file, friends.values(), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    private static Path file() {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1697 == null) return null;
        return client.field_1697.toPath().resolve("quasaza").resolve("friends.txt");
    }

    private static void reply(String message) {
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1705 != null) {
            client.field_1705.method_1743().method_1812(class_2561.method_43470(message));
        }
    }
}
