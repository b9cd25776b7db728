/*
 * Holds fixed bounds min and max plus a selected float range, built either directly or from two
 * filter options. The constructor fills a missing start or end with min or max and rejects min
 * above max. getClampedRange returns the selected range pulled inside the bounds, leaving the
 * stored range unchanged.
 */
package unnamed;

import ae.velvolix.lease.filter.model.remote.FilterOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class FloatRange {
    @NotNull
    public ClosedFloatingPointRange<Float> range;
    public final float min;
    public final float max;
    @NotNull
    public static final FloatRange.Companion Companion = new FloatRange.Companion(null);

    public final float clampValue(float value) {
        // Caps value to min..max; with min 0 and max 10, 12 becomes 10 and -3 becomes 0.
        return RangesKt.coerceIn(value, this.min, this.max);
    }

    public final float getMax() {
        return this.max;
    }

    public final float getMin() {
        return this.min;
    }

    @NotNull
    public final ClosedFloatingPointRange<Float> getClampedRange() {
        float start = ((Number) this.range.getStart()).floatValue();
        // A start at or below min becomes min, and any other start is clamped, which caps it at
        // max. With min 0, max 100 and range 120..150, the start becomes 100.
        float firstValue = !(start <= this.min) ? this.clampValue(((Number) this.range.getStart()).floatValue()) : this.min;
        float end = ((Number) this.range.getEndInclusive()).floatValue();
        // The end is handled the same way in mirror, so 120..150 in 0..100 ends at 100 and the
        // result is 100..100.
        float endValue = !(end >= this.max) ? this.clampValue(((Number) this.range.getEndInclusive()).floatValue()) : this.max;
        return RangesKt.rangeTo(firstValue, endValue);
    }

    public final void setRange(float startValue, float endValue) {
        this.range = RangesKt.rangeTo(startValue, endValue);
    }

    public FloatRange(float minVal, float maxVal, @Nullable Float startValue, @Nullable Float endValue) {
        super();
        this.min = minVal;
        this.max = maxVal;
        float startVal = startValue != null ? startValue.floatValue() : minVal;
        float endVal = endValue != null ? endValue.floatValue() : maxVal;
        this.range = RangesKt.rangeTo(startVal, endVal);
        // The check runs after the fields are set, but the throw means no instance is returned
        // when min exceeds max.
        if (minVal > maxVal) {
            throw new IllegalStateException("max value should be greater than min value");
        }
    }

    public static final class Companion {
        @NotNull
        public final FloatRange create(@NotNull List<FilterOptions> options) {
            Intrinsics.checkNotNullParameter(options, "options");
            float minVal = Float.parseFloat(options.get(0).getValue());
            float maxVal = Float.parseFloat(options.get(1).getValue());
            String startText = options.get(0).getSelectedValue();
            Float startValue;
            if (startText != null) {
                startValue = Float.parseFloat(startText);
            } else {
                String uiStartText = options.get(0).getUiSelectedValue();
                if (uiStartText != null) {
                    startValue = Float.parseFloat(uiStartText);
                } else {
                    startValue = null;
                }
            }

            String endText = options.get(1).getSelectedValue();
            Float endValue;
            if (endText != null) {
                endValue = Float.parseFloat(endText);
            } else {
                String uiEndText = options.get(1).getUiSelectedValue();
                if (uiEndText != null) {
                    endValue = Float.parseFloat(uiEndText);
                } else {
                    endValue = null;
                }
            }

            return new FloatRange(minVal, maxVal, startValue, endValue);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
