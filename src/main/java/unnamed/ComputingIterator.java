/*
 * Base for iterators whose subclass produces values lazily: computeNext must call either setNext
 * with a value or done to end iteration. The state field holds 0 when no value is computed yet and
 * 1 when a value is ready. It holds 2 when iteration is finished, and 3 while computing or after
 * computeNext returned without calling either.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ComputingIterator<T> implements Iterator<T>, KMappedMarker {
    @Nullable
    public T nextValue;
    public int state;

    public abstract void computeNext();

    public final void done() {
        this.state = 2;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        // State 3 throws here, so a subclass that forgets to call setNext or done makes hasNext
        // fail.
        int i = this.state;
        if (i == 0) {
            return tryToComputeNext();
        }
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
    }

    @Override // java.util.Iterator
    public T next() {
        int i = this.state;
        if (i == 1) {
            this.state = 0;
            return this.nextValue;
        }
        // From state 0 or 3 this computes a value first. For example, a subclass whose computeNext
        // calls done makes next throw NoSuchElementException.
        if (i == 2 || !tryToComputeNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        return this.nextValue;
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final void setNext(T t) {
        this.nextValue = t;
        this.state = 1;
    }

    public final boolean tryToComputeNext() {
        // Marks the computation as in progress, so if computeNext returns without calling setNext
        // or done, the state stays 3.
        this.state = 3;
        computeNext();
        return this.state == 1;
    }
}
