/*
 * Maps inputs in 0..1 onto a piecewise-linear curve through equally spaced values, and needs at
 * least two values so that position indexes a pair.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class ArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        } else if (input <= 0f) {
            return 0f;
        }
        // With 5 values, step is 0.25; input 0.6 gives position 2, diff 0.1 and weight 0.4. The
        // min keeps position at or below length − 2.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;
        // linear interpolation between the two neighbouring values
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
