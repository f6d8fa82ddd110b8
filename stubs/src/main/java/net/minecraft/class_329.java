/*
 * Draws much less than the game's HUD: no health, hunger, experience, held-item name, titles or
 * subtitles.
 */
package net.minecraft;

/** Stand-in for the in-game HUD: holds the chat HUD. */
public class class_329 {
    private final class_310 field_2035;
    private final class_338 chatHud;
    private final class_337 field_2030;
    private final class_340 field_2026;
    private int field_2042;
    private static final class_2960 PUMPKIN_BLUR = class_2960.method_60655("minecraft", "textures/misc/pumpkinblur.png");

    public class_329() {
        this(class_310.method_1551());
    }

    public class_329(class_310 client) {
        field_2035 = client;
        chatHud = new class_338(client);
        field_2030 = new class_337(client);
        field_2026 = new class_340(client);
    }

    /** tick: counts the HUD ticks chat lines are stamped with. */
    public void method_1742() {
        field_2042++;
    }

    /** getTicks. */
    public int method_1738() {
        return field_2042;
    }

    public class_337 method_1740() {
        return field_2030;
    }

    public class_340 method_53531() {
        return field_2026;
    }

    public class_338 method_1743() {
        return chatHud;
    }

    private final class_355 field_2015 = new class_355(class_310.method_1551(), this);

    public class_355 method_1750() {
        return field_2015;
    }

    /** render: overlays, crosshair, hotbar, sidebar, chat, player list, boss bars, debug HUD; the loader API's HUD callback runs last. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (!field_2035.field_1690.field_1842 && field_2035.field_1724 != null) {
            class_746 player = field_2035.field_1724;
            // The camera perspective is not checked, so the blur is recorded in third person too,
            // unlike the game.
            if (player.method_6118(class_1304.field_6169).method_7909().method_7876().equals("block.minecraft.carved_pumpkin")) {
                method_31977(context, PUMPKIN_BLUR, 1.0F);
            }
            if (player.nauseaIntensity > 0.0F) method_1746(context, player.nauseaIntensity);
            method_1736(context, tickCounter);
            method_1759(context, tickCounter);
            class_266 sidebar = field_2035.field_1687 == null ? null : field_2035.field_1687.method_8428().method_1189(class_8646.field_45157);
            if (sidebar != null) method_1757(context, sidebar);
            chatHud.method_1805(context, field_2042, (int) field_2035.field_1729.method_1603(), (int) field_2035.field_1729.method_1604(), chatHud.method_1819());
            method_55804(context, tickCounter);
            field_2030.method_1796(context);
            if (field_2026.method_53536()) field_2026.method_1846(context);
        }
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    /** renderOverlay: a full-screen texture such as the pumpkin blur. */
    private void method_31977(class_332 context, class_2960 texture, float opacity) {
        class_332.record("texture " + texture.method_12832() + " overlay opacity " + opacity);
    }

    /** renderPortalOverlay. */
    private void method_1746(class_332 context, float nauseaStrength) {
        class_332.record("texture nether_portal overlay opacity " + nauseaStrength);
    }

    /** renderCrosshair. */
    private void method_1736(class_332 context, class_9779 tickCounter) {
        // A plain white 2x8 rectangle drawn in every perspective, instead of the game's crosshair
        // sprite shown only in first person.
        context.method_25294(context.method_51421() / 2 - 1, context.method_51443() / 2 - 4, context.method_51421() / 2 + 1, context.method_51443() / 2 + 4, 0xFFFFFFFF);
    }

    /** renderHotbar: nine slots centred at the bottom. */
    private void method_1759(class_332 context, class_9779 tickCounter) {
        int x = context.method_51421() / 2 - 91;
        // A translucent rectangle replaces the hotbar texture, and no selected-slot frame or
        // offhand slot is drawn.
        context.method_25294(x, context.method_51443() - 22, x + 182, context.method_51443(), 0x80000000);
        for (int i = 0; i < 9; i++) context.method_51427(field_2035.field_1724.method_31548().method_5438(i), x + 3 + i * 20, context.method_51443() - 19);
    }

    /** renderScoreboardSidebar: the objective's title at the right edge. */
    private void method_1757(class_332 context, class_266 objective) {
        class_2561 title = objective.method_1114();
        int x = context.method_51421() - field_2035.field_1772.method_27525(title) - 3;
        // Only the title, prefixed with sidebar, is drawn; the game also lists the scores.
        context.method_51439(field_2035.field_1772, class_2561.method_43470("sidebar " + title.getString()), x, context.method_51443() / 3, 0xFFFFFFFF, false);
    }

    /** renderPlayerList: shown while the player-list key is held. */
    private void method_55804(class_332 context, class_9779 tickCounter) {
        class_269 scoreboard = field_2035.field_1687 == null ? null : field_2035.field_1687.method_8428();
        class_266 objective = scoreboard == null ? null : scoreboard.method_1189(class_8646.field_45156);
        boolean shown = field_2035.field_1690.field_1907.method_1434();
        field_2015.method_1921(shown);
        if (shown) field_2015.method_1919(context, context.method_51421(), scoreboard, objective);
    }
}
