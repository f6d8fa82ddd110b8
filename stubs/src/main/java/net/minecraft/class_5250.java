package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for a mutable text component. */
public class class_5250 implements class_2561 {
    private final StringBuilder text;
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_5250(String text) {
        this.text = new StringBuilder(text);
        this.content = text;
    }

    public class_5250 method_10852(class_2561 sibling) {
        // This stub copies the sibling's string now, so later changes to the sibling do not reach
        // getString, which Minecraft rebuilds from the siblings on each call.
        text.append(sibling.getString());
        siblings.add(sibling);
        return this;
    }

    public class_5250 method_27693(String sibling) {
        text.append(sibling);
        siblings.add(class_2561.method_43470(sibling));
        return this;
    }

    /** setStyle. */
    public class_5250 method_10862(class_2583 style) {
        this.style = style == null ? class_2583.field_24360 : style;
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    /** visit: this text's own content, then each sibling, styles inherited downwards. */
    @Override
    public <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 parent) {
        class_2583 own = style.method_27702(parent);
        Optional<T> result = visitor.accept(own, content);
        for (class_2561 sibling : siblings) {
            if (result.isPresent()) return result;
            result = sibling.method_27658(visitor, own);
        }
        return result;
    }

    @Override
    public String getString() {
        return text.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
