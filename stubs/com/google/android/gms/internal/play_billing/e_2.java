// Stand-in for the Play Billing library's immutable list, under the member names this app calls.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/** An immutable list holding a copy of the elements it was made from. */
public final class e_2<E> extends AbstractList<E> {
    private final Object[] elements;

    private e_2(Object[] elements) {
        this.elements = elements;
    }

    /** An immutable copy of the collection. */
    public static <E> e_2<E> s(Collection<? extends E> collection) {
        return new e_2<>(collection.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
