/*
 * Immutable pair of a key and a nullable Long value, with equality, hash and text form built from
 * both fields. A second constructor stores a boolean as 1 or 0.
 */
package unnamed;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Preference {
    @NotNull
    public final String key;
    @Nullable
    public final Long value;

    public Preference(@NotNull String key, @Nullable Long value) {
        this.key = key;
        this.value = value;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    @Nullable
    public final Long getValue() {
        return value;
    }

    @Override
    public boolean equals(@Nullable Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof Preference)) {
            return false;
        }
        Preference other = (Preference) p0;
        // Objects.equals makes two null values count as a match.
        if (!Objects.equals(key, other.key)) {
            return false;
        }
        if (!Objects.equals(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a key hash h with value 5L gives h*31 + 5; a null value adds 0, so the result
        // is just h*31.
        int result = key.hashCode() * 31;
        Long value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "Preference(key=" + key + ", value=" + value + ")";
    }

    /**
     * Stores {@code true} as 1 and {@code false} as 0.
     */
    public Preference(@NotNull String key, boolean value) {
        // Example: true becomes 1L and false becomes 0L, so such entries compare equal to ones
        // built directly with those Long values.
        this(key, Long.valueOf(value ? 1L : 0L));
    }
}
