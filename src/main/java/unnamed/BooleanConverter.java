/*
 * Converts Boolean values to the strings "1" for true and "0" for false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class BooleanConverter implements Converter {
    @NotNull
    public static final BooleanConverter instance = new BooleanConverter();

    @NotNull
    public String format(boolean value) {
        return value ? "1" : "0";
    }

    @Override
    public Object convert(Object value) {
        // Input must be a non-null Boolean; anything else fails the cast or the unboxing.
        return format((Boolean) value);
    }
}
