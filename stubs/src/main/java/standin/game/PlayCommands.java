/*
 * Runs one play command on the client by calling its objects directly and printing each outcome.
 * Every command except sound needs the local player and otherwise prints "not in a world". find
 * matches an entity by its numeric id or its name, and the first match wins.
 */
package standin.game;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1109;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2663;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_419;
import net.minecraft.class_640;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_8143;

import java.util.UUID;

/** Stand-in game loop commands for playing in a world: attack, spawn, slots, swing, jump, death, sounds, tab list, messages, armour, moving the player, a lost connection. */
final class PlayCommands {
    private PlayCommands() {
    }

    static void run(class_310 client, String name, String[] args, String rest) {
        class_746 player = client.field_1724;
        if (player == null && !name.equals("sound")) {
            System.out.println(name + ": not in a world");
            return;
        }
        switch (name) {
            case "attack" -> {
                // As the game's attack key: the interaction manager attacks, then the hand swings.
                class_1297 target = find(client, args[0]);
                if (target == null) {
                    System.out.println("attack: no entity " + args[0]);
                    return;
                }
                client.field_1765 = new class_3966(target);
                client.field_1761.method_2918(player, target);
                player.method_6104(class_1268.field_5808);
            }
            case "spawn" -> {
                // nameUUIDFromBytes gives a name-based UUID, so spawning the same name twice gives
                // both players the same profile UUID.
                class_745 other = new class_745(client.field_1687, new GameProfile(UUID.nameUUIDFromBytes(args[0].getBytes()), args[0]));
                if (args.length > 3) other.method_5814(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                client.field_1687.addEntity(other);
                player.field_3944.addPlayerListEntry(other.method_7334());
                System.out.println("spawned " + args[0] + " id " + other.method_5628());
            }
            case "slot" -> {
                // slot <slotId> <button> [pickup|quick_move|swap|throw]
                String action = args.length > 2 ? args[2] : "pickup";
                class_1713 type = switch (action) {
                    case "quick_move" -> class_1713.field_7794;
                    case "swap" -> class_1713.field_7791;
                    case "throw" -> class_1713.field_7795;
                    default -> class_1713.field_7790;
                };
                int before = client.field_1761.clicks.size();
                client.field_1761.method_2906(player.field_7512.field_7763, Integer.parseInt(args[0]), Integer.parseInt(args[1]), type, player);
                // A click counts as refused when the interaction manager's recorded clicks list
                // did not grow during the call.
                if (client.field_1761.clicks.size() == before) System.out.println("click on slot " + args[0] + " refused");
            }
            case "drop" -> System.out.println("drop " + (player.method_7290(args.length > 0 && args[0].equals("all")) ? "done" : "refused"));
            case "swing" -> {
                player.method_6104(class_1268.field_5808);
                System.out.println("swing duration " + player.method_6028());
            }
            case "jump" -> {
                player.method_6043();
                System.out.println("jumped");
            }
            case "death" -> {
                // The server's entity status 3 for the local player.
                player.method_6033(0.0f);
                new class_2663(player, (byte) 3).method_11471(player.field_3944);
                System.out.println("died at " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
            }
            case "damage" -> {
                // damage <entityId|name> <sourceId|name>: the server reports the hurt entity and its cause.
                class_1297 hurt = find(client, args[0]);
                class_1297 source = find(client, args[1]);
                player.field_3944.method_49034(new class_8143(hurt == null ? -1 : hurt.method_5628(), source == null ? -1 : source.method_5628()));
                System.out.println("damage reported");
            }
            case "sound" -> {
                // sound <path>: in a world played at the player, else a plain sound.
                class_3414 sound = class_3414.method_47908(class_2960.method_60655("minecraft", args[0]));
                if (player != null && client.field_1687 != null) {
                    client.field_1687.method_43207(player.method_23317(), player.method_23318(), player.method_23321(), sound, class_3419.field_15250, 1.0f, 1.0f, false, 0L);
                } else {
                    client.method_1483().method_4873(new class_1109(sound, 1.0f, 1.0f));
                }
            }
            case "tab" -> {
                for (class_640 entry : player.field_3944.method_2880()) {
                    System.out.println("tab " + client.field_1705.method_1750().method_1918(entry).getString());
                }
            }
            case "message" -> player.field_3944.receiveGameMessage(class_2561.method_43470(rest), false);
            case "equip" -> {
                // equip <name> head|chest|legs|feet <item>: the entity wears the item (id minecraft:<item>) in that slot
                class_1297 target = find(client, args[0]);
                class_1304 slot = switch (args[1]) {
                    case "head" -> class_1304.field_6169;
                    case "legs" -> class_1304.field_6172;
                    case "feet" -> class_1304.field_6166;
                    default -> class_1304.field_6174;
                };
                if (target instanceof class_1309 living) living.method_5673(slot, new class_1799(UiCommands.item(args[2])));
                System.out.println((target instanceof class_1309 ? "equipped " : "equip: no entity ") + rest);
            }
            case "tp" -> {
                player.method_5814(Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2]));
                System.out.println("at " + player.method_23317() + " " + player.method_23318() + " " + player.method_23321());
            }
            case "kick" -> {
                // kick <reason>: the server ends the connection; the game leaves the world and shows the disconnected screen
                System.out.println("connection lost: " + rest);
                class_419 screen = new class_419(null, class_2561.method_43470("Disconnected"), class_2561.method_43470(rest));
                client.field_1724 = null;
                client.field_1687 = null;
                client.currentServer = null;
                client.method_1507(screen);
            }
            default -> {
            }
        }
    }

    private static class_1297 find(class_310 client, String idOrName) {
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (String.valueOf(entity.method_5628()).equals(idOrName) || entity.method_5820().equals(idOrName)) return entity;
        }
        return null;
    }
}
