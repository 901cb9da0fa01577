// Stand-in for the immutable list of the library this app's billing code uses, under the member names it calls.
package collect;

import java.util.AbstractCollection;

/** An immutable list over the first size elements of an array. */
public final class ArrayImmutableList<E> extends AbstractCollection<E> {
    private final int size;
    private final Object[] elements;

    public ArrayImmutableList(int size, Object[] elements) {
        this.size = size;
        this.elements = elements;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public ImmutableListIterator<E> iterator() {
        return listIterator(0);
    }

    /** An iterator starting at the given index. */
    public ImmutableListIterator<E> listIterator(int index) {
        return new ImmutableListIterator<>(elements, index, size);
    }
}
