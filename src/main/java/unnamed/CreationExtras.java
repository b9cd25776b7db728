/*
 * Holds extra values in an insertion-ordered map keyed by Key instances and leaves lookup to
 * subclasses through get. Equality and hash depend only on the map contents, so objects of
 * different subclasses with equal maps compare equal.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Additional values keyed by {@link Key}.
 */
public abstract class CreationExtras {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final Map<Key<?>, Object> extras = new LinkedHashMap<>();

    @NotNull
    public final Map<Key<?>, Object> getExtras() {
        return extras;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof CreationExtras && Objects.equals(extras, ((CreationExtras) o).extras);
    }

    @Override
    public int hashCode() {
        return extras.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }

    @Nullable
    public abstract <T> T get(@NotNull Key<T> key);

    public interface Key<T> {
    }

    /**
     * Empty returns null for every key whatever the map holds, and its one shared object is
     * INSTANCE.
     */
    public static final class Empty extends CreationExtras {

        @NotNull
        public static final Empty INSTANCE = new Empty();

        @Override
        @Nullable
        public <T> T get(@NotNull CreationExtras.Key<T> key) {
            return null;
        }
    }

    public static final class Companion {

        public Companion() {
        }
    }
}
