/*
 * Wraps a String-to-String map in the shape of a Kotlin value class: the static Impl methods work
 * on the bare map, and the instance overrides delegate to them with the wrapped value, so boxed
 * and unboxed uses agree on equality, hashing and text.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ColorMap {
    @NotNull
    public final Map<String, String> value;

    public static final ColorMap box(Map<String, String> map) {
        return new ColorMap(map);
    }

    @NotNull
    public final Map<String, String> getValue() {
        return this.value;
    }


    public ColorMap(Map<String, String> value) {
        this.value = value;
    }

    @NotNull
    public static Map<String, ? extends String> constructorImpl(@NotNull Map<String, String> map) {
        // Rejects a null map with an exception, otherwise returns the very same map unwrapped.
        Intrinsics.checkNotNullParameter(map, "value");
        return map;
    }

    public static boolean equalsImpl(Map<String, ? extends String> map, Object other) {
        if (!(other instanceof ColorMap)) {
            return false;
        }
        // Null-safe map equality, so equal contents in different map instances still compare
        // equal.
        if (!Intrinsics.areEqual(map, ((ColorMap) other).getValue())) {
            return false;
        }
        return true;
    }

    public static int hashCodeImpl(Map<String, ? extends String> map) {
        return map.hashCode();
    }

    public static String toStringImpl(Map<String, ? extends String> map) {
        return "ColorMap(value=" + map + ")";
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(value);
    }

    @Override
    public String toString() {
        return toStringImpl(value);
    }
}
