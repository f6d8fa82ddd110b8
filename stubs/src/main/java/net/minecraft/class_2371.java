package net.minecraft;

import java.util.AbstractList;
import java.util.List;

/** Stand-in for DefaultedList: a fixed-size list over a backing list. */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;

    protected class_2371(List<E> delegate) {
        this.delegate = delegate;
    }

    /** A list writing through to the given backing list. */
    public static <E> class_2371<E> of(List<E> backing) {
        return new class_2371<>(backing);
    }

    @Override public E get(int index) { return delegate.get(index); }
    /**
     * Accepts null, unlike Minecraft, which rejects it.
     */
    @Override public E set(int index, E element) { return delegate.set(index, element); }
    @Override public int size() { return delegate.size(); }
}
