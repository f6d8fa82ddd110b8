package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the client world: the entities in it. */
public class class_638 extends class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    public Iterable<class_1297> method_18112() {
        return new ArrayList<>(entities);
    }

    private final class_8109 damageSources = new class_8109();
    public final List<String> playedSounds = new ArrayList<>();

    public class_8109 method_48963() { return damageSources; }

    public void method_53875(class_1297 entity) { addEntity(entity); }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = method_8469(id);
        // The reason is ignored in this stub, while Minecraft also marks the entity removed with
        // it.
        if (entity != null) removeEntity(entity);
    }

    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_742 player) players.add(player);
        }
        return players;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43207(x, y, z, sound, category, volume, pitch, false, 0L);
    }

    /** playSound: recorded, printed and handed to the sound manager. */
    public void method_43207(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance, long seed) {
        playedSounds.add(sound.id() + " " + category + " at " + x + " " + y + " " + z);
        class_310.method_1551().method_1483().method_4873(new class_1109(sound, volume, pitch));
    }

    /** getSkyColor: a fixed day sky, packed 0xRRGGBB. */
    public int method_23777(class_243 cameraPos, float tickDelta) {
        // A fixed colour in this stub, unlike Minecraft, where the sky colour follows the time of
        // day, the biome and the weather.
        return 0x78A7FF;
    }

    /** getOtherEntities: entities but the given one whose box meets the box and the filter. */
    public List<class_1297> method_8333(class_1297 except, class_238 box, java.util.function.Predicate<? super class_1297> filter) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().method_994(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }
}
