package app.garrodex.module;

import config.setting.ModeSetting;

import config.setting.BooleanSetting;

import com.mojang.authlib.GameProfile;

import serverscope.modules.PlayerUtils;

import client.module.visual.HitParticlesModule;

import app.client.core.module.api.meta.ModuleCategory;
import app.client.core.module.api.meta.ModuleInfo;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import runtime.support.bootstrap.linkage.strings.host.BootstrapHost;

import client.module.Module;

import net.minecraft.class_1268;
import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2663;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_745;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side dummy player that can be attacked, moved with the arrow keys
 * and dressed in configurable armor.
 */
@ModuleInfo(
        name = "FakePlayer",
        id = "fake_player",
        description = "\u0424\u0435\u0439\u043a \u0438\u0433\u0440\u043e\u043a",
        category = ModuleCategory.UTILS
)
public class FakePlayerModule extends Module {
    /**
     * Fixed id, so every respawned dummy carries the same profile id. It is built during class
     * initialization, so if the text cannot be linked the class fails to load.
     */
    private static final UUID FAKE_UUID = UUID.fromString(fakeUuidText());

    /**
     * The one live dummy, or null when there is none. It is static and shared by all instances,
     * and only spawnFakePlayer and removeFakePlayer assign it.
     */
    public static class_745 fakePlayer;
    /**
     * The last constructed module; the static hooks act through it. It stays null until a
     * constructor has run.
     */
    private static FakePlayerModule INSTANCE;

    /**
     * updateArmor reads these toggles every tick and getArmorSetBonus reads them on every hit.
     * Turning one off empties that slot on the next tick.
     */
    private final BooleanSetting helmet = add(new BooleanSetting(helmetName(), helmetDisplayName(), helmetDescription(), true));
    private final BooleanSetting chestplate = add(new BooleanSetting(chestplateName(), chestplateDisplayName(), chestplateDescription(), true));
    private final BooleanSetting leggings = add(new BooleanSetting(leggingsName(), leggingsDisplayName(), leggingsDescription(), true));
    private final BooleanSetting boots = add(new BooleanSetting(bootsName(), bootsDisplayName(), bootsDescription(), true));
    /**
     * The chosen entry is lower-cased with Locale.ROOT before any comparison, so only lowercase
     * constants in getArmorItem and getArmorSetBonus can match it.
     */
    private final ModeSetting armorType = add(new ModeSetting(armorTypeName(), armorTypeDisplayName(), armorTypeDescription(), armorTypeDefault(),
            new String[] { armorTypeFirstOption(), armorTypeSecondOption(), armorTypeThirdOption(), armorTypeFourthOption(),
                    armorTypeFifthOption(), armorTypeSixthOption() }));

    public FakePlayerModule() {
        INSTANCE = this;
    }

    /**
     * Entry point for attacks by the local player. It returns true only when an instance exists,
     * is enabled and the target is the current dummy. Any other entity, a disabled module or no
     * instance returns false and the target is left untouched.
     */
    public static boolean handleLocalAttack(class_1297 target) {
        FakePlayerModule module = INSTANCE;
        return module != null && module.isEnabled() && module.attackFakePlayer(target);
    }

    /**
     * True while the hit sounds are being played with HitSoundPlayer on, and for 250 ms after such
     * a hit. The deadline is never cleared; it simply expires.
     */
    public static boolean shouldSuppressLocalAttackSound() {
        return suppressLocalAttackSounds || System.currentTimeMillis() < suppressAttackSoundsUntilMs;
    }

    /**
     * Only true inside the try block in attackFakePlayer. The finally there resets it, so an
     * exception from the sound code cannot leave it stuck on.
     */
    private static boolean suppressLocalAttackSounds;
    private static long suppressAttackSoundsUntilMs;

    @Override
    protected void onEnable() {
        spawnFakePlayer();
    }

    @Override
    protected void onDisable() {
        // Disabling is the only removal that posts a chat message.
        removeFakePlayer(true);
    }

    @Override
    public void onTick() {
        // Outside a game the dummy is dropped without a message and nothing else runs this tick.
        if (!isInGame()) {
            removeFakePlayer(false);
            return;
        }
        // Called every tick. It returns early while the dummy is alive in the current world, so it
        // only rebuilds one after a world change or a removal.
        spawnFakePlayer();
        // Keeps the four per-tick steps below from ever touching a null dummy.
        if (fakePlayer == null) return;
        // Equipment is refreshed before regeneration and movement, so the dummy always moves with
        // the current held items and armor.
        syncHeldItems();
        updateArmor();
        applyRegeneration();
        moveFakePlayer();
    }

    /**
     * Applies one hit from the local player to the dummy. It returns true whenever the target is
     * the dummy, including hits absorbed by the cooldown check.
     */
    private boolean attackFakePlayer(class_1297 target) {
        // The identity test against fakePlayer means a stale dummy from an earlier spawn is not
        // treated as a target.
        if (!(target instanceof class_745 player) || player != fakePlayer || !isInGame()) return false;

        // While field_6235 is positive, a hit is consumed with no damage, sound or particles, but
        // it is still reported as handled.
        if (fakePlayer.field_6235 > 0) return true;

        float swingProgress = mc.field_1724.method_7261(0.5f);
        // Damage scales with the square of swingProgress: factor = 0.2 + 0.8 * s². With a base of
        // 7, s = 0.5 gives 0.4 * 7 = 2.8 and s = 1.0 gives the full 7.
        float baseDamage = getWeaponDamage(mc.field_1724.method_6047()) * (0.2f + swingProgress * swingProgress * 0.8f);
        boolean criticalHit = isCriticalHit(mc.field_1724, swingProgress);
        // Example: 7 at a full swing becomes 10.5 on a critical, before armor is applied.
        if (criticalHit) baseDamage *= 1.5f;

        class_1282 damageSource = mc.field_1687.method_48963().method_48802(mc.field_1724);
        // Armor is applied here from the dummy's summed armor points and the set bonus.
        // finalDamage is what gets subtracted from health further down.
        float finalDamage = class_1280.method_5496(fakePlayer, baseDamage, damageSource, getTotalArmor(), getArmorSetBonus());

        fakePlayer.method_48922(damageSource);
        // Both fields are set to 10 after every damaging hit. A positive field_6235 is what blocks
        // the next hit at the top of this method.
        fakePlayer.field_6235 = 10;
        fakePlayer.field_6254 = 10;
        fakePlayer.method_5879(fakePlayer.method_36454());

        mc.field_1724.method_6104(class_1268.field_5808);
        // Uses the same HitSoundPlayer test as isModuleActive, so the flag and the sound choices
        // in playFakePlayerSound always agree.
        suppressLocalAttackSounds = HitSoundPlayer.INSTANCE != null && HitSoundPlayer.INSTANCE.isEnabled();
        if (suppressLocalAttackSounds) {
            suppressAttackSoundsUntilMs = System.currentTimeMillis() + 250L;
        }
        try {
            playFakePlayerSound(criticalHit, swingProgress);
        } finally {
            suppressLocalAttackSounds = false;
        }
        // Runs after the sounds, so suppression has already been reset by the time these hooks
        // fire.
        notifyHit(target);

        // The dummy never dies. If a hit would take health to zero or below, the death animation
        // resets it instead. Example: 20 health and 25 damage gives -5, so playDeathAnimation runs
        // and health ends at 1.
        float healthAfterHit = fakePlayer.method_6032() - finalDamage;
        if (healthAfterHit <= 0.0f) playDeathAnimation();
        else fakePlayer.method_6033(healthAfterHit);

        return true;
    }

    /**
     * Keeps a single dummy per world. A dummy from another world, or one already removed, is
     * discarded first without a message. A fresh one is then built at the local player's position
     * and rotation.
     */
    private void spawnFakePlayer() {
        if (!isInGame()) return;
        if (fakePlayer != null && fakePlayer.method_37908() == mc.field_1687 && !fakePlayer.method_31481()) return;

        removeFakePlayer(false);
        // Uses the same FAKE_UUID every time, so successive dummies share one profile id.
        fakePlayer = new class_745(mc.field_1687, new GameProfile(FAKE_UUID, fakePlayerProfileName()));
        fakePlayer.method_5719(mc.field_1724);
        fakePlayer.method_36456(mc.field_1724.method_36454());
        fakePlayer.method_5847(mc.field_1724.method_5791());
        fakePlayer.method_5636(mc.field_1724.method_43078());
        // Every new dummy starts at 20 health and 0 for method_6073, whatever the previous one
        // had.
        fakePlayer.method_6033(20.0f);
        fakePlayer.method_6073(0.0f);
        // Equipment is set before the dummy is added to the world, so it appears already dressed.
        syncHeldItems();
        updateArmor();
        // Hidden regeneration with duration 9999 and amplifier 5. applyRegeneration puts it back
        // whenever it lapses.
        fakePlayer.method_6092(new class_1293(class_1294.field_5924, 9999, 5, false, false));
        mc.field_1687.method_53875(fakePlayer);
        // Only posted when a new dummy is actually built, not on the ticks where the existing one
        // is kept.
        PlayerUtils.clientMessage(spawnMessage());
    }

    /**
     * Mirrors both hands and method_6068 from the local player every tick. It returns without
     * changes while either side is null.
     */
    private void syncHeldItems() {
        if (fakePlayer == null || mc.field_1724 == null) return;
        fakePlayer.method_6122(class_1268.field_5808, mc.field_1724.method_6047().method_7972());
        fakePlayer.method_6122(class_1268.field_5810, mc.field_1724.method_6079().method_7972());
        fakePlayer.method_7283(mc.field_1724.method_6068());
    }

    /**
     * Moves the dummy with the arrow keys, relative to the local player's yaw, by 0.2 per tick on
     * each input axis.
     */
    private void moveFakePlayer() {
        // When opposite keys are both held, up beats down and left beats right.
        float forward = isKeyDown(GLFW.GLFW_KEY_UP) ? 1f : isKeyDown(GLFW.GLFW_KEY_DOWN) ? -1f : 0f;
        float strafe = isKeyDown(GLFW.GLFW_KEY_LEFT) ? 1f : isKeyDown(GLFW.GLFW_KEY_RIGHT) ? -1f : 0f;

        // With no key held, horizontal motion is cut to zero but vertical velocity is kept. The
        // dummy stops sliding at once and can still fall.
        if (forward == 0f && strafe == 0f) {
            fakePlayer.method_5728(false);
            fakePlayer.method_18800(0, fakePlayer.method_18798().field_1351, 0);
            return;
        }
        float yaw = mc.field_1724.method_36454();
        double speed = 0.2;
        // Rotates the key input by yaw. At yaw 0, forward gives (0, 1), so the dummy moves along
        // +Z, and left gives (1, 0). At yaw 90, forward gives (-1, 0).
        double rawX = strafe * Math.cos(Math.toRadians(yaw)) - forward * Math.sin(Math.toRadians(yaw));
        double rawZ = forward * Math.cos(Math.toRadians(yaw)) + strafe * Math.sin(Math.toRadians(yaw));
        // Diagonal input is not normalised. Forward plus strafe has a length of about 1.414, so
        // the dummy moves about 0.283 per tick instead of 0.2.
        class_243 velocity = new class_243(rawX * speed, fakePlayer.method_18798().field_1351, rawZ * speed);
        // The dummy is turned to the local player's yaw while moving, so it keeps facing that way
        // even when walking backwards or sideways.
        fakePlayer.method_36456(yaw);
        fakePlayer.method_5847(yaw);
        fakePlayer.method_5636(yaw);
        fakePlayer.method_18799(velocity);
        fakePlayer.method_5784(class_1313.field_6308, velocity);
        fakePlayer.method_5728(true);
    }

    /**
     * Polls the raw GLFW key state rather than the game's key bindings. It returns false while
     * method_22683 is null.
     */
    private boolean isKeyDown(int keyCode) {
        return mc.method_22683() != null
                && GLFW.glfwGetKey(mc.method_22683().method_4490(), keyCode) == GLFW.GLFW_PRESS;
    }

    /**
     * Keeps the dummy topped up. It restores the effect if it ran out and adds 1 health whenever
     * field_6012 is a multiple of 20, capped at method_6063. Example: 19.5 of 20 becomes 20, not
     * 20.5.
     */
    private void applyRegeneration() {
        if (!fakePlayer.method_6059(class_1294.field_5924)) {
            fakePlayer.method_6092(new class_1293(class_1294.field_5924, 9999, 5, false, false));
        }
        if (fakePlayer.field_6012 % 20 == 0 && fakePlayer.method_6032() < fakePlayer.method_6063()) {
            fakePlayer.method_6033(Math.min(fakePlayer.method_6063(), fakePlayer.method_6032() + 1.0f));
        }
    }

    /**
     * Rebuilds all four armor slots from the settings on every tick. A disabled slot gets
     * field_8037.
     */
    private void updateArmor() {
        if (fakePlayer == null) return;
        String selected = armorType.get().toLowerCase(Locale.ROOT);
        fakePlayer.method_5673(class_1304.field_6169, helmet.get() ? new class_1799(getArmorItem(selected, helmetSlot())) : class_1799.field_8037);
        fakePlayer.method_5673(class_1304.field_6174, chestplate.get() ? new class_1799(getArmorItem(selected, chestplateSlot())) : class_1799.field_8037);
        fakePlayer.method_5673(class_1304.field_6172, leggings.get() ? new class_1799(getArmorItem(selected, leggingsSlot())) : class_1799.field_8037);
        fakePlayer.method_5673(class_1304.field_6166, boots.get() ? new class_1799(getArmorItem(selected, bootsSlot())) : class_1799.field_8037);
    }

    /**
     * The first sound always plays. With HitSoundPlayer enabled, the second sound is skipped in
     * every branch, but a critical still triggers method_7277, the particles and status 36.
     */
    private void playFakePlayerSound(boolean critical, float swingProgress) {
        mc.field_1687.method_43128(mc.field_1724, fakePlayer.method_23317(), fakePlayer.method_23318(), fakePlayer.method_23321(),
                class_3417.field_15115, class_3419.field_15248, 1.0f, 1.0f);
        if (critical) {
            if (!isModuleActive()) {
                mc.field_1687.method_43128(mc.field_1724, fakePlayer.method_23317(), fakePlayer.method_23318(), fakePlayer.method_23321(),
                        class_3417.field_15016, class_3419.field_15248, 1.0f, 1.0f);
            }
            mc.field_1724.method_7277(fakePlayer);
            mc.field_1713.method_3051(fakePlayer, class_2398.field_11205, 3);
            new class_2663(fakePlayer, (byte) 36).method_11471(mc.field_1724.field_3944);
        } else if (swingProgress > 0.9f) {
            if (!isModuleActive()) {
                mc.field_1687.method_43128(mc.field_1724, fakePlayer.method_23317(), fakePlayer.method_23318(), fakePlayer.method_23321(),
                        class_3417.field_14840, class_3419.field_15248, 1.0f, 1.0f);
            }
        } else {
            if (!isModuleActive()) {
                mc.field_1687.method_43128(mc.field_1724, fakePlayer.method_23317(), fakePlayer.method_23318(), fakePlayer.method_23321(),
                        class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);
            }
        }
    }

    /**
     * Same test as the flag set in attackFakePlayer. It is false when HitSoundPlayer has no
     * instance.
     */
    private static boolean isModuleActive() {
        return HitSoundPlayer.INSTANCE != null && HitSoundPlayer.INSTANCE.isEnabled();
    }

    /**
     * Both hooks run on every hit that got past the field_6235 check, critical or not.
     */
    private void notifyHit(class_1297 victim) {
        HitSoundPlayer.playHit();
        HitParticlesModule.onHit(victim);
    }

    /**
     * Runs instead of lethal damage. It plays status 35 on the dummy and then leaves it alive with
     * 1 health, 8 for method_6073 and three visible effects lasting 100, 880 and 800.
     */
    private void playDeathAnimation() {
        new class_2663(fakePlayer, (byte) 35).method_11471(mc.field_1724.field_3944);
        fakePlayer.method_6012();
        fakePlayer.method_6092(new class_1293(class_1294.field_5898, 100, 1, false, true));
        fakePlayer.method_6092(new class_1293(class_1294.field_5924, 880, 1, false, true));
        fakePlayer.method_6092(new class_1293(class_1294.field_5918, 800, 0, false, true));
        fakePlayer.method_6073(8.0f);
        // Health is set last, after the effects and method_6073.
        fakePlayer.method_6033(1.0f);
    }

    /**
     * A critical needs a swing above 0.9, a falling state (positive field_6017 or vertical speed
     * below -0.08) and none of the five negated states.
     */
    private static boolean isCriticalHit(class_1657 player, float swingProgress) {
        return swingProgress > 0.9f
                && (player.field_6017 > 0.0f || player.method_18798().field_1351 < -0.08)
                && !player.method_24828()
                && !player.method_6101()
                && !player.method_5799()
                && !player.method_6059(class_1294.field_5919)
                && !player.method_5765();
    }

    /**
     * Uses the local player's attribute when it is above 1.0. Only otherwise is the item looked up
     * in the table. Example: an attribute of 1.0 with field_8802 in hand gives 7, and an unlisted
     * item gives 1.
     */
    private static float getWeaponDamage(class_1799 weapon) {
        float attribute = (float) mc.field_1724.method_45325(class_5134.field_23721);
        if (attribute > 1.0f) return attribute;
        if (weapon.method_31574(class_1802.field_8091)) return 4.0f;
        if (weapon.method_31574(class_1802.field_8528)) return 5.0f;
        if (weapon.method_31574(class_1802.field_8371)) return 6.0f;
        if (weapon.method_31574(class_1802.field_8802)) return 7.0f;
        if (weapon.method_31574(class_1802.field_22022)) return 8.0f;
        if (weapon.method_31574(class_1802.field_8406)) return 7.0f;
        if (weapon.method_31574(class_1802.field_8062)) return 9.0f;
        if (weapon.method_31574(class_1802.field_8475) || weapon.method_31574(class_1802.field_8556)) return 9.0f;
        if (weapon.method_31574(class_1802.field_22025)) return 10.0f;
        return 1.0f;
    }

    /**
     * Sums the table values of whatever is in the four slots. Example: field_8805, field_8058,
     * field_8348 and field_8285 give 2 + 8 + 6 + 2 = 18.
     */
    private float getTotalArmor() {
        return getArmorPoints(fakePlayer.method_6118(class_1304.field_6169))
                + getArmorPoints(fakePlayer.method_6118(class_1304.field_6174))
                + getArmorPoints(fakePlayer.method_6118(class_1304.field_6172))
                + getArmorPoints(fakePlayer.method_6118(class_1304.field_6166));
    }

    /**
     * Only the two modes compared below earn a bonus. It is 1 per enabled toggle, times 3 when
     * selected equals tripleBonusArmorType and times 2 otherwise. Example: four pieces give 12 or 8, and
     * three give 9 or 6.
     */
    private float getArmorSetBonus() {
        String selected = armorType.get().toLowerCase(Locale.ROOT);
        if (!selected.equals(firstBonusArmorType()) && !selected.equals(secondBonusArmorType())) return 0.0f;
        float bonus = 0.0f;
        // Counts the toggles, not the items worn. After a toggle change it can disagree with
        // getTotalArmor until updateArmor next runs.
        if (helmet.get()) bonus += 1.0f;
        if (chestplate.get()) bonus += 1.0f;
        if (leggings.get()) bonus += 1.0f;
        if (boots.get()) bonus += 1.0f;
        return bonus * (selected.equals(tripleBonusArmorType()) ? 3.0f : 2.0f);
    }

    /**
     * Anything not listed, including an empty slot, counts as 0.
     */
    private static float getArmorPoints(class_1799 armor) {
        if (armor.method_31574(class_1802.field_8267) || armor.method_31574(class_1802.field_8862)
                || armor.method_31574(class_1802.field_8313) || armor.method_31574(class_1802.field_8370)
                || armor.method_31574(class_1802.field_8753)) return 1.0f;
        if (armor.method_31574(class_1802.field_8743) || armor.method_31574(class_1802.field_8805)
                || armor.method_31574(class_1802.field_22027) || armor.method_31574(class_1802.field_8283)
                || armor.method_31574(class_1802.field_8660) || armor.method_31574(class_1802.field_8285)
                || armor.method_31574(class_1802.field_22030)) return 2.0f;
        if (armor.method_31574(class_1802.field_8570)) return 2.0f;
        if (armor.method_31574(class_1802.field_8416) || armor.method_31574(class_1802.field_8218)) return 3.0f;
        if (armor.method_31574(class_1802.field_8396)) return 5.0f;
        if (armor.method_31574(class_1802.field_8348) || armor.method_31574(class_1802.field_22029)) return 6.0f;
        if (armor.method_31574(class_1802.field_8577)) return 3.0f;
        if (armor.method_31574(class_1802.field_8678) || armor.method_31574(class_1802.field_8873)) return 5.0f;
        if (armor.method_31574(class_1802.field_8523)) return 6.0f;
        if (armor.method_31574(class_1802.field_8058) || armor.method_31574(class_1802.field_22028)) return 8.0f;
        return 0.0f;
    }

    /**
     * Picks the item for a material and a slot. An unmatched material falls through to the default
     * branch and its field_22027 set. In every branch, a slot text that matches none of the three
     * cases yields that material's fourth item, so the fourth slot needs no case of its own.
     */
    private static class_1792 getArmorItem(String material, String slot) {
        // Texts are matched by hash first and only decoded when the hash fits.
        int materialIndex = -1;
        switch (material.hashCode()) {
            case -1240337143 -> {
                if (material.equals(decodedText32())) materialIndex = 3;
            }
            case 3241160 -> {
                if (material.equals(decodedText33())) materialIndex = 2;
            }
            case 50834473 -> {
                if (material.equals(decodedText34())) materialIndex = 0;
            }
            case 1318818808 -> {
                if (material.equals(decodedText35())) materialIndex = 1;
            }
            case 1655054676 -> {
                if (material.equals(decodedText36())) materialIndex = 4;
            }
            default -> {
            }
        }

        // Slot indices 0 to 2 stand for three slots. -1 selects each material's default item.
        int slotIndex = -1;
        switch (materialIndex) {
            case 0 -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText37())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText38())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText39())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_8267;
                    case 1 -> class_1802.field_8577;
                    case 2 -> class_1802.field_8570;
                    default -> class_1802.field_8370;
                };
            }
            case 1 -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText40())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText41())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText42())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_8283;
                    case 1 -> class_1802.field_8873;
                    case 2 -> class_1802.field_8218;
                    default -> class_1802.field_8313;
                };
            }
            case 2 -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText43())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText44())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText45())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_8743;
                    case 1 -> class_1802.field_8523;
                    case 2 -> class_1802.field_8396;
                    default -> class_1802.field_8660;
                };
            }
            case 3 -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText46())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText47())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText48())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_8862;
                    case 1 -> class_1802.field_8678;
                    case 2 -> class_1802.field_8416;
                    default -> class_1802.field_8753;
                };
            }
            case 4 -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText49())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText50())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText51())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_8805;
                    case 1 -> class_1802.field_8058;
                    case 2 -> class_1802.field_8348;
                    default -> class_1802.field_8285;
                };
            }
            default -> {
                switch (slot.hashCode()) {
                    case -1220934547 -> {
                        if (slot.equals(decodedText52())) slotIndex = 0;
                    }
                    case 1069952181 -> {
                        if (slot.equals(decodedText53())) slotIndex = 1;
                    }
                    case 1735676010 -> {
                        if (slot.equals(decodedText54())) slotIndex = 2;
                    }
                    default -> {
                    }
                }
                return switch (slotIndex) {
                    case 0 -> class_1802.field_22027;
                    case 1 -> class_1802.field_22028;
                    case 2 -> class_1802.field_22029;
                    default -> class_1802.field_22030;
                };
            }
        }
    }

    /**
     * Removes the dummy from the entity and from the world, then drops the reference. It does
     * nothing when no dummy exists. Only onDisable passes true for the message.
     */
    private void removeFakePlayer(boolean message) {
        if (fakePlayer == null) return;
        fakePlayer.method_31472();
        // The world call is skipped when there is no world, but method_31472 and the nulling below
        // still happen.
        if (mc.field_1687 != null) mc.field_1687.method_2945(fakePlayer.method_5628(), class_1297.class_5529.field_26999);
        // Cleared last because the two calls above still read it.
        fakePlayer = null;
        if (message) {
            PlayerUtils.clientMessage(removalMessage());
        }
    }
    /**
     * Per-slot cache of linkage results, one cell per call site. A cell holds either a value or
     * the LinkageError raised while producing it, so a failed link is remembered and rethrown on
     * every later call rather than retried.
     */
    private static final class CallSiteLinker {
        /**
         * Fixed at 57 cells. Index 1 holds the bootstrap handle, index 0 belongs to fakeUuidText,
         * and the other text accessors use 2 through 56 in file order. A new text accessor needs a new
         * index and a larger array, or get and keep throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(57);
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins. compareAndSet only fills an empty cell and the cell is then read
         * back, so threads that raced to link the same site all use the one result that was
         * stored, even if their own attempt produced a different object or error.
         */
        static CallSiteLinker keep(int id, Object value, LinkageError error) {
            cells.compareAndSet(id, null, new CallSiteLinker(value, error));
            return cells.get(id);
        }

        /**
         * Rethrows the stored error on each call, so a site that failed once keeps failing with
         * the same LinkageError instance.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * Runs the bootstrap handle with args laid out as lookup, name, type and the extra
         * constants. args[2] must be the expected MethodType, and the site is rejected unless its
         * target has exactly that type. That check is what lets the accessors call invokeExact
         * without a type mismatch.
         */
        static Object site(MethodHandle target, Object... args) {
            // Errors pass through unchanged. Any other throwable, including the ClassCastException
            // and WrongMethodTypeException raised below, is wrapped in BootstrapMethodError, so
            // callers only have to catch LinkageError.
            try {
                Object site = target.invokeWithArguments(args);
                if (!(site instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle target, Object... args) {
            try {
                if (target.type().parameterCount() < 2)
                    throw new BootstrapMethodError();
                if (target.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(target.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError. A cause that is already a
         * LinkageError is returned as is. Otherwise the checks below overwrite one another, so
         * IncompatibleClassChangeError remains only for exceptions of none of the three listed
         * types.
         */
        static LinkageError failure(ReflectiveOperationException source) {
            if (source.getCause() instanceof LinkageError)
                return (LinkageError) source.getCause();
            LinkageError result = new IncompatibleClassChangeError(source.getMessage());
            if (source instanceof IllegalAccessException)
                result = new IllegalAccessError(source.getMessage());
            if (source instanceof NoSuchMethodException)
                result = new NoSuchMethodError(source.getMessage());
            if (source instanceof NoSuchFieldException)
                result = new NoSuchFieldError(source.getMessage());
            // The cause chain keeps the underlying reason: the source's own cause when there is
            // one, else the source itself.
            result.initCause(source.getCause() == null ? source : source.getCause());
            return result;
        }

        /**
         * Throws any throwable, checked or not, without declaring it. The cast is unchecked and
         * erased, so nothing is wrapped. Callers write throw pass(e) only so the compiler sees the
         * branch end; the method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable error) throws T {
            throw (T) error;
        }
    }

    /**
     * Looks up the shared bootstrap method once and caches it in cell 1. A failed lookup is cached
     * too, so every text accessor linked afterwards fails with that same error.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinker cell = CallSiteLinker.cells.get(1);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(1,
                        MethodHandles.lookup().findStatic(BootstrapHost.class,
                                "lIIllIiliIIIiiiliIllIlIlilIillIilIIilIIIIlilIiIilililIiiiliiIiIIlllllilililIllI",
                                bootstrapType()),
                        null);
            } catch (ReflectiveOperationException failed) {
                // ReflectiveOperationException is not a LinkageError, so it is converted before it
                // goes into the cell.
                cell = CallSiteLinker.keep(1, null, CallSiteLinker.failure(failed));
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(1, null, failed);
            }
        return (MethodHandle) cell.get();
    }

    /**
     * Must match the arguments passed to site exactly: lookup, name, type, two strings and two
     * ints. findStatic fails if the host method differs in any parameter or in its CallSite return
     * type.
     */
    private static MethodType bootstrapType() {
        return MethodType
                .methodType(
                        CallSite.class,
                        new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                                String.class, int.class, int.class });
    }

    /**
     * The type every text site is linked with. It has to agree with the (String) invokeExact call
     * in the accessors, because invokeExact needs the exact target type.
     */
    private static MethodType noArgsType() {
        return MethodType.methodType(String.class, new Class<?>[] {});
    }

    /**
     * Links its call site on first use and caches it in cell 0; later calls only invoke the cached
     * target. It runs during static initialization for FAKE_UUID, so a link failure here makes the
     * class itself fail to initialize.
     */
    private static String fakeUuidText() {
        CallSiteLinker cell = CallSiteLinker.cells.get(0);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IllIllliilIIililIilliilllilIlillIIIIliiilIlIlIIliIII", noArgsType(),
                                "IdkCJqFA4k9pqsdAszP7Ozel2ZKiYL2DAv9LijCNHn6DNBbFbt5AHKvtD9us9cFGJJv8oFua0BE9p2njxHgK8A==",
                                "tLv8jvid36VPT8J41r/PZ3Wp/AkbCd2u4cNT8gRKtj8=", 0x1bb, 0),
                        null);
            } catch (LinkageError failed) {
                // The failures caught here include BootstrapMethodError from site, so a bad
                // bootstrap result is cached the same way as a missing method.
                cell = CallSiteLinker.keep(0, null, failed);
            }
        try {
            // Only the CallSite is cached. Each call invokes the target again to get the String.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            // pass rethrows whatever the target threw unchanged, checked exceptions included.
            throw CallSiteLinker.pass(e);
        }
    }

    /**
     * Same pattern as fakeUuidText with its own cell. From here on the accessors use cells 2 through
     * 56 in file order.
     */
    private static String helmetName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(2);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(2,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiliIillIiilIiIiIiiIllliIiIIllIiIliIIIIillIIIIIIlllIlliilIlIliIllliIIIlllliIIIIiI", noArgsType(),
                                "vko0n1d0dZqDWBrSd118vG7O3h/uUpOLTGmBxkf7WjonzQP1",
                                "lW2TFrBJOfIdCApYT6Qb9Vo9VtDZ6kD8c6uEyE1oSmU=", 0x184, 0x6),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(2, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String helmetDisplayName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(3);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(3,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IllIIilIIIiiIIIiiiIlIIIiIilIiiIliIiIiiiIiiIiIliiIiliIiiII", noArgsType(),
                                "+YDnTHLzEmlKjnwswUzSdXKjB5PGPJ3dqDJ5Ibw5Umbyug==",
                                "AgumSyQaU5Od92fuBv7AjQ6Jvtn4ue1xEHCw7H/Y5JU=", 0x185, 0x6),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(3, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String helmetDescription() {
        CallSiteLinker cell = CallSiteLinker.cells.get(4);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(4,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liiiIlIiilIlllIIIIiliIiIliiIilillillIiIllliIIllliiliiiIIIiilIlIliiIIiIIiiiIiIlIIIIlillliIili",
                                noArgsType(), "75fpV3MnmT93gOLkSE1n93GX6FoyhtMb9hzSEryaJ1LDNK33kTralZMc8qATgBde4Q==",
                                "vzhcnkiwlcgkWlIG0IoqOxn+8W3cZSuG3ykyiCDy3mc=", 0x186, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(4, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String chestplateName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(5);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(5,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIIilIiIlIiliiiiiIIiliiilliililiIllIlIIlilIiliiiIIliiiiiiIIliIliIIllIIIlillIlilIiliIlliiIIiIIi",
                                noArgsType(), "2GNMzrUhdbNrPwM6TohE8wbtHGVU2zYnv7G04se9T8l73YtUxxd8/dmaOMY9QA==",
                                "I4pv/Y9IeoegC27X78DStQqd3nQnmYHaXv/zIs0ghI0=", 0x187, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(5, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String chestplateDisplayName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(6);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(6,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIilllIliIIilIIlIiiIlIlIIlllilIiiIiililiillIIIIIlIlilIlililiIiilIlilIiIIlIIilIii", noArgsType(),
                                "uxOsWhmLX0LWgu6ouIWigSN9O/U9vMg+mEgH552/uAxwpABrHK4=",
                                "QJhcu0oHEbbMxMWzRyrTDrDrnUk15VzWtY1aYjpFPQk=", 0x188, 0x2),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(6, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String chestplateDescription() {
        CallSiteLinker cell = CallSiteLinker.cells.get(7);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(7,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liliiIlIlliiIilliIIlIIiilIillIlIiIIiilIiiliIlIllIIilllIlii", noArgsType(),
                                "RIlsdzgH4q94HC7yXNKJMB4tBTIUYJv4tT7zvKgvlJDO/Rc60xQ3IkQi/VwX82D6shxRW5y3Mck21yY=",
                                "prhtF5LEmIMFMwL+JdYNXTzLuR2G81exfxNm4Vk4QVU=", 0x189, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(7, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String leggingsName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(8);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(8,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "llllilIIIiIIlIliiiiliiiIIIilllIIiiiiIlIlllIlIliIllIlIIIIllilIlIliIIIIIIIIllilIIiliIilIlliili",
                                noArgsType(), "pE0IkKysL1nuotyHuq0YdiAsxRVHlEowKdj8zWePPqHlmmmOwTH3Sw==",
                                "q3V0lnTYdl1m5XPWyDmc6LXfqB78SBj7vBkbZ6R7Wno=", 0x18a, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(8, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String leggingsDisplayName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(9);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(9,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiiliiIiiliIiiiiiliIlIllIIlIiIllilillilliillllIlIiIiililiIiiiliiiiIIIIIiiiIIl", noArgsType(),
                                "OiAuUpjWt50UwBXtQZlOHsyaYOcJRRoYRir2nynHeBGf0EnQ",
                                "ba6fuPiEky4supPL2Av4OVwnFjW8djH9tHG1nhfcoDA=", 0x18b, 0x7),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(9, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String leggingsDescription() {
        CallSiteLinker cell = CallSiteLinker.cells.get(10);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(10,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilliIillllliIIliIIIliIIIIIIliIIiiiiiiiIllilIIliIliIliIIliliIlIIIilliI", noArgsType(),
                                "0MBYKSCi4ax39DGGtX50/GNGBHVOnJunHowZCoM2eFbMzYn6EhfQtjq5H/Be66PNgrq9B+k=",
                                "TV8g1Tf4g0BkLemG2u5vkIJC/DMoXHDYpP6ZBvj/ruA=", 0x18c, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(10, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String bootsName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(11);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(11,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiiIilililliIIilIIiliIliIIiiiIliiliIllliIiiilIlIiII", noArgsType(),
                                "q2xxv6Pc1VOETjmlH7ua75b5QRCApEsB2wwdVmz8WJLAXFzjYmOp/5Zt",
                                "oZDCP6pST4i1r141J0+3aDpMY5CC+X9SEavf84lCilI=", 0x18d, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(11, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String bootsDisplayName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(12);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(12,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiIIIIliIlIiilliiiiiiiilIiIIiililiIIllliiIlIIliiIlIIIliiilIiiIIIIlIIliillllIllIlIlIlllIiIl",
                                noArgsType(), "VP0R5E72bEGgzfk84kMLmjQZJQjSZWmrDeg5YUBc3sRi",
                                "1yXNgjNH+C0AHe+z9SDcgEto+tT+hQMJIxenjLqnZgU=", 0x18e, 0x6),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(12, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String bootsDescription() {
        CallSiteLinker cell = CallSiteLinker.cells.get(13);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(13,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIlIliIlllilliiiiIIIlliiliIiiIliiIllIIIliiIiIIIiIliIiIllilliiiiIilIiiillIllllliIlIlIIlIlIi",
                                noArgsType(), "ntdnqY7lRcW+EM6LrMeGfgmKa6EvmVsAeba0y3b4asUPabANVyhWRRzS0TDXoq8+Di8cLooCTA==",
                                "VBqbiGfuDHhnAZeDZAM9QPKwHv5krlgO63h3pkoPZ/c=", 0x18f, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(13, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(14);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(14,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIiIIIIiiIliillllIlIIlIliiIilIIiiilillilliiIIliIIilI", noArgsType(),
                                "7e8BCMLVNYjxMqGQU2Bf2o1gRUZoW4DEJFVk7/fNiuRbwfskC6xJYFTR4lxs",
                                "Z6uWCmwf05JOd/153NA1OVk+/9MgKwJWaeMAdlTn13A=", 0x190, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(14, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeDisplayName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(15);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(15,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "illlIlIIiiIIIIliIIlIIIIlIillIlIIiIIIiilIllililll", noArgsType(),
                                "si69Wd85KkSQLC3I+BoB28Bb458ZpdVtFMWNd/zd7u0jgfQCEus=",
                                "99icWjvHKK9QaW6SdqjxtP1SeGq/qYymLHVf/No8pBQ=", 0x191, 0x6),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(15, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeDescription() {
        CallSiteLinker cell = CallSiteLinker.cells.get(16);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(16,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lllIlliIiIlIlIllIIIiIiiliIiIllIIIiiIIiIlIllIliIiiiliIIliliIlIiIIiIiiiIiIilIiI", noArgsType(),
                                "ciZ3qlWylIMHIX2CmXr9yDFVtQCzN5N7dcw50mKS34+Qhvpac9uQX+qZmoJd8w9fzCxX8jcbvA==",
                                "kWIDlkN+DjxI1Cjjf3MHzz5KozvKGVrJaHXqwk5fUHc=", 0x192, 0x2),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(16, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeDefault() {
        CallSiteLinker cell = CallSiteLinker.cells.get(17);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(17,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iilIiiilliIilliillIlIIllIIliIllIIliliiliiIliiiiIliIIiIIIilliiiiIiiIIi", noArgsType(),
                                "KECzZwkQb+0Q+0NtCCFRke31hdtlgh7dK/FPyLlUfsJU77rP9g==",
                                "+yo92eoIey/YcHC83kOnBZz28LQqx98/lF8GNuYXCuY=", 0x193, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(17, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeFirstOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(18);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(18,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IliiIIIiiiIIilliiilIIliliillllIIilIillIIlIIiiliiIlIiIIllIiiiliiillIlIIiilIlIllIiIilIIIliIlli",
                                noArgsType(), "FGz68sKYQ6SwYTlJ7gJlg9oS91gIG3QU3tb5bRVSDYYTWzM=",
                                "yVar7KKOTphqCjzxHxZYLNEphSMoXOqJBLKwXceGSl8=", 0x194, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(18, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeSecondOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(19);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(19,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIililIIIIlillIilIiIlillIliiliIlIiiliillIiiiilIIiliIliIliiiilillIliiIlIiilI",
                                noArgsType(), "iBO4m+zvTcLXPRJvoHcpi66YzjnHMufu9z3vUvAcuDpTS7WUdg==",
                                "AahXwbqEHSs1fVNh4Qc2lGkKFrZIuCHsTdDr3dlgNY0=", 0x195, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(19, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeThirdOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(20);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(20,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iilIlIIIiliIIliililliilIliiIIlIIliiilllIilIlilllilii", noArgsType(),
                                "6RtGmgMDHx7PKcnja3RWUJcDnBxIiUmkjstSRwjTqww=", "N6YaL5YESLU/RKVOQrP1w8csfpR8u+aJPOsCB+OO79I=",
                                0x196, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(20, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeFourthOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(21);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(21,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilIIiIiIlIiIIIiiiilIIiliIllllIIllillllIiiliIiiIlIIIIIiilIiIliiilllilIiiilliiIllIiIIillIl", noArgsType(),
                                "6gcTruupzQ/M6QqByTvmx7KgB7PgocBqdpTgHqt0ltkU0Q==",
                                "cY5q/bDqWXG4LuRBZWBp4xaPvZZMG2X5EhawFOoDZtY=", 0x197, 0x2),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(21, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeFifthOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(22);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(22,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlliIIiiiiliIIlIlilllliIiiIilliIIilliIIiIiililllIilIIlliiIlliIlIIllilIliliiIililliIIIlilliillll",
                                noArgsType(), "iAOhJPeJWqcGnwIXnL4Ixn0o/FLMRxVrYV2ALneA2xxMtqU=",
                                "abuK73mCiXdUK6/odgqrCTvXaFP3u6sVpi3nfGK+n14=", 0x198, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(22, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String armorTypeSixthOption() {
        CallSiteLinker cell = CallSiteLinker.cells.get(23);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(23,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilIlllIllIlliIilliIllIIlIilillIllIiiiiilllIIiIlliIlllililliiiII", noArgsType(),
                                "GyC/+YZPibDw9sO32b4BRqm7/uKaBp61/B7D45pGHVorScD/pQ==",
                                "7y/urg5ZJbg133EX0w+qLTEwMPTQymf4vKQK0HMJDCY=", 0x199, 0x7),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(23, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String fakePlayerProfileName() {
        CallSiteLinker cell = CallSiteLinker.cells.get(24);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(24,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIIiiIlIliIlilliIiIliIliIIilIlliIIiIIiIIIlilllilIIlIlIiIIi", noArgsType(),
                                "JwNGI8ovcyDXAhbBL1owetA0lKZEITj9ljmUcSbTGyB9YYKCkEE=",
                                "8pitStnKe/apAPfoTOKmbMeLGMsMI90ZpBe4zbybmL8=", 0x19a, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(24, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String spawnMessage() {
        CallSiteLinker cell = CallSiteLinker.cells.get(25);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(25,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIilllililliliiIiiliIllIIiiIIiIilllliiIiiIlllIillIIilIiIiiIiIiIlIIliIliIIIili", noArgsType(),
                                "N9H6ZWufJ+EAE96jeecRtYznVXgotWmhA6xO+zT7tEM6qMriWbFmnip0R8FOpufNs1aZ8Uc=",
                                "BmwGqdbK22TgthB83zgnLAqmBeB27o06vm5iHvHbZuo=", 0x19b, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(25, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String helmetSlot() {
        CallSiteLinker cell = CallSiteLinker.cells.get(26);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(26,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "ilIlIIlililiiIiiIlIiillllIliiiliiliiillliIIllIIIlIIiiIlliiIilIiillIIIIIllIiilIlIIIlIII",
                                noArgsType(), "8PBoVaM33GoZ39Em7g40yPzO8dHcCBqfoI7pGdeNwtwjXQ==",
                                "d5rh5FkQTnn2lzmSq2VwmT1kvE8JF+UOvfr9zhC73js=", 0x19c, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(26, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String chestplateSlot() {
        CallSiteLinker cell = CallSiteLinker.cells.get(27);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(27,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liIiIiliIilIIiiiiIilIilIiiIiliillIiIIillliiliIlIIiiiiIlliiIIilIIlIllIliililIili", noArgsType(),
                                "g6KwVa32LuDe9FjdTQNTd9m4Lt12CglYJZl19kzzq7RrmKIf/Tk=",
                                "xlmvBlpvYAENo0zYHj0PQt8iBhSJAbyyUc59Ujo2nk4=", 0x19d, 0x5),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(27, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String leggingsSlot() {
        CallSiteLinker cell = CallSiteLinker.cells.get(28);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(28,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIIIIlilIIIIIlllilIiilIIlIliiillIlIlIIilIlililIllIiili", noArgsType(),
                                "laHW8VfcwMt+YZzA2rc3AvDPlxk8WkL+oBbMQxEK8qm9+vK5",
                                "MbCngSxrN7i9K2oXgL7OuCPeBmVb4t0OIMnI5n+EacU=", 0x19e, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(28, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String bootsSlot() {
        CallSiteLinker cell = CallSiteLinker.cells.get(29);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(29,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iliiiiIlilIilillIIiiiiilIIiIiIilllliIliiillIIiiiIiIlIIiiilIllIlIIIlIIiIiiilIiliIlilIIIlliiii",
                                noArgsType(), "vRmSoKTMPqaJWyuIv/OY7xeqgn1mG6izJ9mYix2ounvz",
                                "0mex0WYsKjzBVhUqlVATo28DZeMHS/Bi8Y0RKxmCsjw=", 0x19f, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(29, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String firstBonusArmorType() {
        CallSiteLinker cell = CallSiteLinker.cells.get(30);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(30,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lilIllIiiiIiIIillIIiIiIlilIlliIIIlilillIIiiiIillIiillillilliiIlllliIIliIllIiIiiIIiiillIililiIil",
                                noArgsType(), "fI+fZYwdYvGUDLQ63PQ9aVPkCPHUJTnGS0wIL/pnxd/6Mv4=",
                                "7NRRVG4+2/h2irxkYAmBnUgkq+I/iRkdYKHT/HDzlHc=", 0x1a0, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(30, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String secondBonusArmorType() {
        CallSiteLinker cell = CallSiteLinker.cells.get(31);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(31,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIIlIiIllIIilIIiIliliiilIilIlillIiIiiIIilillilllIiliIIiilll", noArgsType(),
                                "L4aZnouneVAggqxSaxaGSeIURB1V7B60SJb8VNAlhOqB2sz/6A==",
                                "DotLwb8XYCmefDc4l+zCdtwB5WYrCSvd6bjk00cfRo4=", 0x1a1, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(31, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String tripleBonusArmorType() {
        CallSiteLinker cell = CallSiteLinker.cells.get(32);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(32,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIiIiiliiIIiliiiIiiillliIililIiIIliliiiiliiIIllIiIlilIil", noArgsType(),
                                "i8x8nAStVNjv9kgl6kpVzWd8BDhxXkcyFRmHA8KRytHescH2XA==",
                                "f1iSTIZgfAm2Z6wh/uEZZXBKdbgJRyPRWwYSK2FZkYM=", 0x1a2, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(32, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText32() {
        CallSiteLinker cell = CallSiteLinker.cells.get(33);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(33,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lllliIliililIlIlIIIlliliillIiliiiIllIiiIIliiliIlIiiiIIiliIIilillI", noArgsType(),
                                "jBZq67azeEffFYWTCN3p0eoH3fpTS5yWTZkgPl+BWzldWA==",
                                "TxLD0ztomon7kRxoNODen7FP/r4WBv+c/0X1FKT9AfI=", 0x1a6, 0x5),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(33, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText33() {
        CallSiteLinker cell = CallSiteLinker.cells.get(34);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(34,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiIiiIillIiiIiIIiiIIIllllIIIIIIlIiiIIliiIIilliilIlllIiIlilillIlli", noArgsType(),
                                "4qTg4FnGoP233SeNWOYHGvopT1i38P/bZFLreRl80hc=",
                                "rznnV0jxmebgs1I5UZ1+diIyeF/ciQSz8VbaoujOkms=", 0x1a5, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(34, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText34() {
        CallSiteLinker cell = CallSiteLinker.cells.get(35);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(35,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IliIlliiIlIIliilIiIIIilllilIilIllillIiIiIllliliiIliililIiIillIiiIiiiIiIlilillIllIII", noArgsType(),
                                "t11N73/Adj5rP+4j/QcUzwerH567u5lQUt7en618XfSel4Q=",
                                "RcdSZ5P8RpXEWi7q4TX1BGuhUweloOIY13Q6tY+XVXY=", 0x1a3, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(35, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText35() {
        CallSiteLinker cell = CallSiteLinker.cells.get(36);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(36,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "ilIIillIlIliIllIiIilIilliIIIIIIIilIIlIIiiiiillIllIlliIIllIiiIlIIilIliii", noArgsType(),
                                "aLf5vRxEgIuDgzo2TT/RJJ//r+T1K2aCzQnL2Qv1oFzuHomGPw==",
                                "S49A4AL408XF0n8/Z7vjusWO+veme6luzahUdSXxXc0=", 0x1a4, 0x5),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(36, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText36() {
        CallSiteLinker cell = CallSiteLinker.cells.get(37);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(37,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIIilillIIllliIlIIiiiliIIiilIiiIilliIIlIiIlilillIiiliiillliiIlllIlIiIlliIiIiIiiiiillIlIIi",
                                noArgsType(), "dWt0sp/BjyX1WtbMKLWy8yDl9f1fHj0SEySxpER7D48vDkQ=",
                                "0c27oivaU9vE6QsldD6h3Ve8EWTv1qW9OjhLrj7zMYc=", 0x1a7, 0x7),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(37, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText37() {
        CallSiteLinker cell = CallSiteLinker.cells.get(38);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(38,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iliiIIllIlIiliiiililIIiIIillillIIlIilIillIIllIiIlIIilIiIlIlilIillIiiiIIIIlIl", noArgsType(),
                                "Fg45pXtJAUQZUHkF37S1rReRoP4oC8BBjrWpyYStUfY33A==",
                                "xmVAyG96eIYQPuuj32eBGK9qkog14WnBh070HI6yqX4=", 0x1a8, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(38, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText38() {
        CallSiteLinker cell = CallSiteLinker.cells.get(39);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(39,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "ilIIlIIilIlllliiilIIiIiIlllilIiiIliIIliiIIiIillIIlll", noArgsType(),
                                "ss0WoEH77nADuQWpSIqzOg5qQV+Mlyjp+Ezuf7rzVlsK2LVnOoM=",
                                "JyDbadtbL7/2NMCteU4ifMzVwHaEpVbdJTpRNokeZBM=", 0x1a9, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(39, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText39() {
        CallSiteLinker cell = CallSiteLinker.cells.get(40);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(40,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lliilIIIiilIlIIiIIliiIIIllliIllliIiiliiililililIliiilliIilIlIiiiiIiIIlIiiIIllliiiliiiIlliIIilI",
                                noArgsType(), "A+evGNBHvw0esaR5GivqFIz5vj5pFgSZxv/zaCG2udHdhTX/",
                                "Te3n+qbDuHImpgvJPucGTbm6iA0I9MgW3aRbyoH7clk=", 0x1aa, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(40, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText40() {
        CallSiteLinker cell = CallSiteLinker.cells.get(41);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(41,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIllllIlliIlilliiIIiIlliIIiiiiIIIliilIiIIlIIiIliIiIIiilIlIiiIiiiillIIIllliIl", noArgsType(),
                                "KZV+NKb+ZUictjsODCdTHIhWu/EOUqTcjQSrZCArbNF/YA==",
                                "ScIXtr0fh07EMv8J4gFCDo+payZM/809G0kfPNiwiTI=", 0x1ab, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(41, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText41() {
        CallSiteLinker cell = CallSiteLinker.cells.get(42);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(42,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIilllllliIiiiliiIlillIIilIIIIlIiiilIiliIlliiIIIil", noArgsType(),
                                "lyjLD3WW7aOzG1sLPXank+gmH8g3BYUZHsk4GWtH3l0Bh4lQkyU=",
                                "bG9d/C/Tm0ZZzgUGPbdoKO9VQtwlw4eIcFvAXjSVK98=", 0x1ac, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(42, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText42() {
        CallSiteLinker cell = CallSiteLinker.cells.get(43);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(43,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iIiIlIlIlIillilIIIIIiIllIiIIlilIilIiliIlIIiilllIlIlllliiIil", noArgsType(),
                                "9RT+R0im8rqcTbNK+QGYWGs0zpyIZtGLO4XB4qyoWaT8Owtv",
                                "wqxUN5YKrAqwJ9LYop5rB5dqHnPSTAge1+sGTEuNurk=", 0x1ad, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(43, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText43() {
        CallSiteLinker cell = CallSiteLinker.cells.get(44);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(44,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "llIlIliIIlIIiIIIllllIiiIlIIIIillIiiilIIIillililIIIIlIIIiIlilIilllllIIilI", noArgsType(),
                                "lcIfaHhaztXWU47+pMuWLpFPAt7A7J+TVkRqSLjnsYH+kg==",
                                "2ABQUGNEnMoXwwhIrtq5ccxSLHSaYMaUdS98E+LNqH0=", 0x1ae, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(44, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText44() {
        CallSiteLinker cell = CallSiteLinker.cells.get(45);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(45,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIilIIiIIlllliililliiIIilllIIliIlIiiIiiIllIIlIlIliIliilliliiIll", noArgsType(),
                                "3W1TpBmdYjmXkWgsuXlp8T8BrlTFY/8Q6ProsRBBSY2Z4XUu0Os=",
                                "vaf3iEMHFiVfxogfcBY6tC3InAresR7Tm2ao70kYhWo=", 0x1af, 0x0),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(45, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText45() {
        CallSiteLinker cell = CallSiteLinker.cells.get(46);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(46,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlllIiliIillliiiIIiiIlIliiillIlliiIIllIIIiIliillllIIIlliilIlliIliiiIIliiiIiIIIlillllilIIllIiIl",
                                noArgsType(), "5WA1/OvIYfL0dgBRrrBOop5ATsGFi8m9mesrwA6cCPK50h2q",
                                "cFzTAEbrOhiwFTNZVsVkAmQv3WYpUTwjAbURr12CFpc=", 0x1b0, 0x4),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(46, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText46() {
        CallSiteLinker cell = CallSiteLinker.cells.get(47);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(47,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IIiIlllIilIiiiIlIllliiliIlIiiilIllIIliliiIlIlliiIiiiIllilIlillllllIIIii", noArgsType(),
                                "eIiWuQ9QkDGzaW/HIkb0cIs85oWLO2IHFZ0rEsvQRjSEGg==",
                                "gnq/QgEeHZezULx1tvvqz7aSF5bzjeRYlPNuUpxDHcs=", 0x1b1, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(47, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText47() {
        CallSiteLinker cell = CallSiteLinker.cells.get(48);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(48,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "iiliilIiiiilIIillliiIiilllIIiIIIiiiIilIillliiIlii", noArgsType(),
                                "4comR73GdLsDMG8jb56WsFnefsO++HFez0nVOG8udKLaM4azjQg=",
                                "OF0WSuI3ifpLLebr+Cje9O0jHzY9ytaYKROnSi2boOg=", 0x1b2, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(48, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText48() {
        CallSiteLinker cell = CallSiteLinker.cells.get(49);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(49,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "liIiiIliliIIIIIliillIiiIIlIIlliIiIliIlilillIlliiIIilIiiiliillIilIIIIIiIliliilIlIlillIlIIIl",
                                noArgsType(), "7OHkZLSjnMVbHrijZEZ17fvnWFjfAVscW5Zhu/K0RlNLnnCd",
                                "zGhI8Abe5JSleSM5vBkRl9aHmhZu/OyBQpjG5DtFuXM=", 0x1b3, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(49, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText49() {
        CallSiteLinker cell = CallSiteLinker.cells.get(50);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(50,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IillliillIIIliiIiIIIIIiIIiIlIIlilIiilIlliiIiiiIiiIiiIiiiliiiiiIlllli", noArgsType(),
                                "Xz5+ik0A1p/wwJIPolYVkaUxaBU64KySB59ET+yOClwm7w==",
                                "GRpZAJzyoRmFOFuh+vam+e24YerfVX91HIaX3zzdgoU=", 0x1b4, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(50, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText50() {
        CallSiteLinker cell = CallSiteLinker.cells.get(51);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(51,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIIlllIIilllIiliiiiiIIIIliiIliIilIIiiIiliIlIIilillIiiiliiilIIilIlIliillIIlilIiIIIIIllI",
                                noArgsType(), "6+KP7yHi5ZRcKNZDQb3wZOr6oOuyPzJXw1e+5a21lKumb9/KFIo=",
                                "VR+JNYx81v0rsP2vM6xuOkmC5vq+8bTFyikYTTQN6H0=", 0x1b5, 0x2),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(51, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText51() {
        CallSiteLinker cell = CallSiteLinker.cells.get(52);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(52,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IiIlIliIiIllliIIllIlIIIiiliIliIllIiIIIIlliIlIlIiIIlI", noArgsType(),
                                "chdwgguNrxWIuEgmd0fZWjuWmODFWJAQaVdpALs9GJkP6ZWH",
                                "6nRRUgki+7a0wvdEgsK0EE7ALAd4OuDCH+s06M5idhw=", 0x1b6, 0x7),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(52, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText52() {
        CallSiteLinker cell = CallSiteLinker.cells.get(53);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(53,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIIIIIIliIIllIlIIlIliiIllilIiilIIiIliiIiiIliiiIlIliilI", noArgsType(),
                                "bo8JgqEWig5EdJWNgwz5L6Pfgcgs037w28SqU61BMxfZRQ==",
                                "AgKVo1Ec3rQyCiOiKH8WNVZmojOMOZvFPnmzKGIfY74=", 0x1b7, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(53, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText53() {
        CallSiteLinker cell = CallSiteLinker.cells.get(54);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(54,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIliiiilillIIiliIllIlilIiiiiIilIlliIllliIilIliiiIIIiIIlIliIiiilIiiIiiiliiIIIilIlllIIllIIlllIi",
                                noArgsType(), "Vric0G1e0T5Tmwc38KOF+7n/4NKF7xtghPpEVen+5vaNIzlUyIU=",
                                "aTAwd3y3K21aWiR/nNJ4vZrBLqnGZjCh7B4glkTNyDw=", 0x1b8, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(54, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String decodedText54() {
        CallSiteLinker cell = CallSiteLinker.cells.get(55);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(55,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "lIliiIIliiliIliilllIiiiilIiIilIlIliiIiilIIiIiIii", noArgsType(),
                                "Q8b2+tV0f+9t0oUhH30quezWYPDSdSdEq/qZZ0PsbmHepBfC",
                                "ZsefjntU3GbfxA47UCGtv6Lj30m/DKuGRjwjcwvi0HA=", 0x1b9, 0x1),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(55, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }

    private static String removalMessage() {
        CallSiteLinker cell = CallSiteLinker.cells.get(56);
        if (cell == null)
            try {
                cell = CallSiteLinker.keep(56,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(),
                                "IlIlllllIlliiIiiiIIlIIillillliIllIlIiiIIiiilliIIiiliiIIIIiIIIIllIiIllllllIIIiIIlIiilIIiiiiIlIIII",
                                noArgsType(), "EswY+nP4lLlqzDxtfOCAfrtX5uzdxI7mahoC9XAGhbT6D0DUf3Wv0nC57hmOBcbh24ERLGUTXA==",
                                "x6IERylEkvP0VryYzqRpO3ci68CA8Ah/5rtr743mIQI=", 0x1ba, 0x3),
                        null);
            } catch (LinkageError failed) {
                cell = CallSiteLinker.keep(56, null, failed);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw CallSiteLinker.pass(e);
        }
    }
}
