package app.garrodex.module;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import client.module.Module;

import com.mojang.authlib.GameProfile;

import config.setting.TextSetting;

import net.minecraft.class_9296;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Shows the skin of a chosen nickname on player heads and on the head the local player wears. */
@ModuleInfo(name = "Skin Profiles", id = "skin_profiles", description = "Скин головы по нику", category = ModuleCategory.VISUAL)
public class SkinProfiles extends Module {
    public static SkinProfiles INSTANCE;

    public final TextSetting nickname = add(new TextSetting("nickname", "Ник", "", "", 16, "Ник"));

    public SkinProfiles() {
        INSTANCE = this;
    }

    /** The chosen nickname's profile while the module is on and a nickname is set, else null. */
    public static class_9296 getActiveProfileForRender() {
        // A set but empty nickname also yields null.
        if (INSTANCE == null || !INSTANCE.isEnabled() || INSTANCE.nickname.get().isEmpty()) return null;
        String name = INSTANCE.nickname.get();
        // The same nickname always gives the same name-based UUID, built from "OfflinePlayer:"
        // plus the name.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new class_9296(new GameProfile(id, name));
    }
}
