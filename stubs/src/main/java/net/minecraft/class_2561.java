package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Stand-in for a text component: plain string content. */
public interface class_2561 extends class_5348 {
    String getString();

    /** getStyle. */
    default class_2583 method_10866() {
        return class_2583.field_24360;
    }

    /** getSiblings. */
    default List<class_2561> method_10855() {
        return List.of();
    }

    /** visit: the whole text in one part, in this text's style over the given one. */
    default <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style) {
        // Siblings are not visited, unlike Minecraft, which visits them after this text's own
        // content.
        return visitor.accept(method_10866().method_27702(style), getString());
    }

    /** asOrderedText: every code point with the style of its part. */
    default class_5481 method_30937() {
        return visitor -> {
            int[] index = {0};
            return method_27658((style, part) -> {
                for (int i = 0; i < part.length(); ) {
                    int codePoint = part.codePointAt(i);
                    if (!visitor.accept(index[0]++, style, codePoint)) return Optional.of(Boolean.FALSE);
                    i += Character.charCount(codePoint);
                }
                return Optional.empty();
            }, class_2583.field_24360).isEmpty();
        };
    }

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
