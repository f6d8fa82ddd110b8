package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the play network handler: records what is sent, holds the tab list. */
public class class_634 {
    public final List<String> sent = new ArrayList<>();
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    /** sendChatMessage. */
    public void method_45729(String message) {
        // Only recorded and printed; Minecraft sends a chat packet to the server.
        sent.add(message);
        System.out.println("sent chat " + message);
    }

    /** sendChatCommand: the command without its slash. */
    public void method_45730(String command) {
        sent.add("/" + command);
        System.out.println("sent command /" + command);
    }

    public final List<String> handledPackets = new ArrayList<>();

    /** onEntityStatus: recorded. */
    public void method_11148(class_2663 packet) {
        // Only recorded; Minecraft applies the status to the entity.
        handledPackets.add("entity_status " + packet.entityId() + " " + packet.method_11470());
    }

    /** onEntityDamage: recorded. */
    public void method_49034(class_8143 packet) {
        handledPackets.add("entity_damage " + packet.comp_1267() + " by " + packet.comp_1269());
    }

    public Collection<class_640> method_2880() {
        return playerList.values();
    }

    public void addPlayerListEntry(GameProfile profile) {
        playerList.put(profile.getId(), new class_640(profile));
    }

    /** A game message from the server: the loader API's GAME event, then the chat HUD unless overlay. */
    public void receiveGameMessage(class_2561 message, boolean overlay) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, overlay);
        if (!overlay) class_310.method_1551().field_1705.method_1743().method_1812(message);
    }

    /** A player's chat message: the loader API's CHAT event, then the chat HUD. */
    public void receiveChatMessage(class_2561 message, GameProfile sender) {
        ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(message, null, sender, null, Instant.now());
        class_310.method_1551().field_1705.method_1743().method_1812(message);
    }

    /** getListedPlayerListEntries. */
    public java.util.Collection<class_640> method_45732() {
        return playerList.values();
    }
}
