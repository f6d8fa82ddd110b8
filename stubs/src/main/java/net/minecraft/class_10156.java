package net.minecraft;

/** Stand-in for a shader program key: the program's id, vertex format and defines. */
public record class_10156(class_2960 comp_3185, class_293 comp_3186, class_10149 comp_3187) {
}
