package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for PlayerListEntry: one tab-list entry. */
public class class_640 {
    private final GameProfile profile;

    public class_640(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_2966() { return profile; }

    private class_2561 displayName;

    /** getDisplayName: null unless the server set one. */
    public class_2561 method_2971() { return displayName; }
}
