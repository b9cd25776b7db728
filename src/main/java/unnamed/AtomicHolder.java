/*
 * Holds one value in an AtomicReference so it can be read and conditionally swapped across
 * threads; compareAndSet replaces it only while the current value is the expected object by
 * identity.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public final class AtomicHolder<V> {

    @NotNull
    public final AtomicReference<V> value;

    public AtomicHolder(V initial) {
        this.value = new AtomicReference<>(initial);
    }

    public final boolean compareAndSet(V expected, V update) {
        return this.value.compareAndSet(expected, update);
    }

    public final V get() {
        return this.value.get();
    }
}
