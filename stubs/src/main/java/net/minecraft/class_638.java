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
}
