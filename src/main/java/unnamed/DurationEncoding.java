/*
 * Packs durations into a single long. The amount is shifted left one bit, and the low bit records
 * the unit: 0 for nanoseconds and 1 for milliseconds. DurationValue.fromRawValue then takes the
 * raw value. The public wrappers delegate either to Raw helpers, which encode without checks, or
 * to Saturated ones, which keep nanoseconds when the amount fits the nanosecond bounds and switch
 * to milliseconds otherwise.
 */
package unnamed;

import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DurationEncoding {
    public static final long durationOfRaw(long value, int unitBit) {
        return durationOfRawBits(value, unitBit);
    }

    public static final long durationOfMillisWrapped(long value) {
        return durationOfMillisRaw(value);
    }

    public static final long durationOfMillis(long value) {
        return durationOfMillisSaturated(value);
    }

    public static final long durationOfNanosWrapped(long value) {
        return durationOfNanosRaw(value);
    }

    public static final long durationOfNanos(long value) {
        return durationOfNanosSaturated(value);
    }

    public static final long millisToNanos(long value) {
        return millisToNanosRaw(value);
    }

    public static final long nanosToMillis(long value) {
        return nanosToMillisRaw(value);
    }

    public static final long durationOfRawBits(long value, int unitBit) {
        // The unit bit is added into the low bit that the shift freed, so value 3 with unitBit 1
        // gives raw 7.
        return DurationValue.fromRawValue((value << 1) + unitBit);
    }

    public static final long durationOfMillisRaw(long value) {
        return DurationValue.fromRawValue((value << 1) + 1L);
    }

    public static final long durationOfMillisSaturated(long value) {
        // Inside the bounds, milliseconds are stored as nanoseconds, so 5 ms becomes 5000000 ns
        // and raw 10000000. Outside them, the millisecond count is clamped and kept in
        // milliseconds.
        return (-4611686018426L > value || value >= 4611686018427L) ? durationOfMillisRaw(LongRanges.coerceIn(value, -4611686018427387903L, 4611686018427387903L)) : durationOfNanosRaw(millisToNanosRaw(value));
    }

    public static final long durationOfNanosRaw(long value) {
        return DurationValue.fromRawValue(value << 1);
    }

    public static final long durationOfNanosSaturated(long value) {
        // Amounts outside the nanosecond bounds fall back to milliseconds, and integer division
        // drops the sub-millisecond remainder.
        return (-4611686018426999999L > value || value >= 4611686018427000000L) ? durationOfMillisRaw(nanosToMillisRaw(value)) : durationOfNanosRaw(value);
    }

    public static final long millisToNanosRaw(long value) {
        // Plain long multiplication, which wraps on overflow, so only the range-checked callers
        // get exact results.
        return value * 1000000;
    }

    public static final long nanosToMillisRaw(long value) {
        return value / 1000000;
    }

    public static final long toDurationInt(int value, @NotNull DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Units up to SECONDS go straight to nanoseconds. The largest int, 2147483647 seconds, is
        // about 2.1e18 ns, which still fits below the nanosecond bound.
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? durationOfNanosRaw(DurationUnitConverter.convertUnit(value, unit, DurationUnit.NANOSECONDS)) : toDurationLong(value, unit);
    }

    public static final long toDurationLong(long value, @NotNull DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        DurationUnit durationUnit = DurationUnit.NANOSECONDS;
        long maxValue = DurationUnitConverter.convertUnit(4611686018426999999L, durationUnit, unit);
        return (-maxValue > value || value > maxValue) ? durationOfMillisRaw(LongRanges.coerceIn(DurationUnitConverter.convertUnitSaturating(value, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L)) : durationOfNanosRaw(DurationUnitConverter.convertUnit(value, unit, durationUnit));
    }
}
