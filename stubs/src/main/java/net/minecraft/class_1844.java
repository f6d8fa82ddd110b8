package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Stand-in for PotionContentsComponent: the base potion and the custom effects. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, List<class_1293> comp_2380) {
}
