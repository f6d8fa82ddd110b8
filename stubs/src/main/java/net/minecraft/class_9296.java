package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for a profile component (whose skin a head shows). */
public class class_9296 {
    private final GameProfile profile;

    public class_9296(GameProfile profile) {
        this.profile = profile;
    }


    @Override
    public String toString() { return "profile " + profile.getName(); }
}
