// Stand-in for the immutable list iterator of the library this app's billing code uses, under the member names it calls.
package collect;

import java.util.Iterator;

/** Walks an array from a start index to an end index. */
public final class ImmutableListIterator<E> implements Iterator<E> {
    private final Object[] elements;
    private int index;
    private final int end;

    ImmutableListIterator(Object[] elements, int start, int end) {
        this.elements = elements;
        this.index = start;
        this.end = end;
    }

    @Override
    public boolean hasNext() {
        return index < end;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E next() {
        // Unchecked here; past the end, Iterator's contract throws NoSuchElementException.
        return (E) elements[index++];
    }
}
