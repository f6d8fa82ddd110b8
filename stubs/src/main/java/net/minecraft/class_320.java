package net.minecraft;

import java.util.UUID;

/** Stand-in for the login session. */
public class class_320 {
    /**
     * No access token, unlike the game's.
     */
    private final String username;
    private final UUID uuid;

    public class_320(String username, UUID uuid) {
        this.username = username;
        this.uuid = uuid;
    }

    public String method_1676() {
        return username;
    }

    public UUID method_44717() {
        return uuid;
    }
}
