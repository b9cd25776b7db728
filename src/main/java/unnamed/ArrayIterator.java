/*
 * Read-only iterator over an array that walks index from 0 up to the array length and rejects
 * removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {
    public int index;
    @NotNull
    public final T[] array;

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public T next() {
        try {
            // index is incremented before the array access throws, so the catch steps it back.
            // Past the end, index stays at the length, hasNext stays false, and a
            // NoSuchElementException is thrown as Iterator requires.
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            --this.index;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public ArrayIterator(@NotNull T[] array) {
        super();
        Intrinsics.checkNotNullParameter(array, "array");
        this.array = array;
    }
}
