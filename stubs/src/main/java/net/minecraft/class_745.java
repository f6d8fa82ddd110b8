package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for OtherClientPlayerEntity: a player other than the local one. */
public class class_745 extends class_742 {
    public class_745(class_638 world, GameProfile profile) {
        super(world, profile.getName());
        this.uuid = profile.getId();
    }
}
