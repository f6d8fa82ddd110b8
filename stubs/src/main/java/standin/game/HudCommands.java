package standin.game;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8646;

/** Stand-in game loop commands for what the HUD shows: burning, portal nausea, a worn pumpkin, the sidebar, boss bars; wait lets animations run. */
final class HudCommands {
    private HudCommands() {
    }

    static void run(class_310 client, String name, String[] args, String rest) {
        class_746 player = client.field_1724;
        if (player == null) {
            System.out.println(name + ": not in a world");
            return;
        }
        switch (name) {
            case "fire" -> player.fireTicks = args.length > 0 && args[0].equals("off") ? 0 : 200;
            case "portal" -> player.nauseaIntensity = args.length > 0 ? Float.parseFloat(args[0]) : 1.0F;
            case "wear" -> player.method_5673(class_1304.field_6169, args.length > 0 && args[0].equals("pumpkin")
                    ? new class_1799(new class_1792() {{ translationKey = "block.minecraft.carved_pumpkin"; }}) : class_1799.field_8037);
            case "sidebar" -> {
                // sidebar <title>: the sidebar objective; sidebar score <name> <value>: a score in it
                net.minecraft.class_269 scoreboard = client.field_1687.method_8428();
                if (args.length == 3 && args[0].equals("score")) scoreboard.setScore(scoreboard.method_1189(class_8646.field_45157), args[1], Integer.parseInt(args[2]));
                else scoreboard.method_1158(class_8646.field_45157, rest.isEmpty() ? null : new class_266(class_2561.method_43470(rest)));
            }
            // A bare string here; the game's boss bar HUD holds bars by UUID, filled from server
            // packets.
            case "boss" -> client.field_1705.method_1740().bars.add(rest);
            // Added directly; the game fills the player list from server packets.
            case "listed" -> player.field_3944.addPlayerListEntry(new com.mojang.authlib.GameProfile(java.util.UUID.nameUUIDFromBytes(rest.getBytes()), rest));
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(args[0]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            default -> {
            }
        }
        System.out.println(name + " " + rest);
    }
}
