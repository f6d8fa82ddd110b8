package net.minecraft;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the scoreboard: objectives per display slot and scores per holder name. */
public class class_269 {
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, Integer>> scores = new HashMap<>();

    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    public class_9013 method_55430(class_9020 holder, class_266 objective) {
        Integer value = scores.getOrDefault(objective, Map.of()).get(holder.method_5820());
        if (value == null) {
            return null;
        }
        return new class_9013() {
            @Override public int method_55397() { return value; }
            @Override public class_9022 method_55405() { return null; }
        };
    }

    /** getScoreboardEntries. */
    public Collection<class_9011> method_1184(class_266 objective) {
        return scores.getOrDefault(objective, Map.of()).entrySet().stream().map(e -> new class_9011(e.getKey(), e.getValue())).toList();
    }

    /** Sets a holder's score in an objective. */
    public void setScore(class_266 objective, String holder, int value) {
        scores.computeIfAbsent(objective, o -> new HashMap<>()).put(holder, value);
    }

    /** setObjectiveSlot. */
    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }
}
