package net.minecraft;

/** Stand-in for BlockView: reads block states. */
public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
