package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ScreenHandler: a sync id and its slots. */
public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;

    public class_1703(int syncId, int slotCount) {
        this.field_7763 = syncId;
        for (int i = 0; i < slotCount; i++) field_7761.add(new class_1735(i));
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }
}
