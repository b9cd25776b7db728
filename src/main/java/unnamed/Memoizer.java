/*
 * Wraps a supplier so its value is computed on first demand and then reused, using double-checked
 * locking on a volatile field.
 */
package unnamed;

import androidx.core.util.Preconditions;

public final class Memoizer {

    public interface Supplier<T> {
        T get();
    }

    public static <T> Supplier<T> memoize(final Supplier<T> supplier) {
        return new Supplier<T>() {
            public volatile T value;

            @Override
            public T get() {
                // Reading the volatile field once into a local keeps the fast path to a single
                // volatile read.
                T result = value;
                if (result == null) {
                    synchronized (this) {
                        result = value;
                        if (result == null) {
                            // A null result fails the check and is never stored, so the next call
                            // runs the supplier again.
                            value = result = Preconditions.checkNotNull(supplier.get());
                        }
                    }
                }
                return result;
            }
        };
    }
}
