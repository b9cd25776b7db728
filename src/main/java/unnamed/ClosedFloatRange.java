/*
 * Immutable closed interval of floats with both ends inclusive, exposed as boxed Float bounds
 * through BoundedRange; emptiness, equality and hashing treat every empty range as one value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClosedFloatRange implements BoundedRange<Float> {
    public final float end;
    public final float start;

    public ClosedFloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }


    @Override
    @NotNull
    public Float getEnd() {
        return this.end;
    }

    @Override
    @NotNull
    public Float getStart() {
        return this.start;
    }


    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also counts as empty: both 3..1 and NaN..5
        // are empty.
        return !(this.start <= this.end);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof ClosedFloatRange) {
            // Two empty ranges are equal whatever their bounds, so 2..1 equals 9..0; otherwise
            // both ends must match exactly.
            if (!isEmpty() || !((ClosedFloatRange) other).isEmpty()) {
                ClosedFloatRange otherRange = (ClosedFloatRange) other;
                if (!(this.start == otherRange.start && this.end == otherRange.end)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Empty ranges all hash to -1, matching equals.
        return isEmpty() ? -1 : (Float.floatToIntBits(this.start) * 31) + Float.floatToIntBits(this.end);
    }


    @Override
    @NotNull
    public String toString() {
        return this.start + ".." + this.end;
    }
}
