/*
 * Static float helpers for 2D geometry. Vectors are passed around as a long built by
 * PackedFloatPair.pack from an x and a y. normalize, fromAngle and perpendicular return such
 * packed values, and rotateFromAngle combines them with PackedVector helpers. The scalar helpers
 * (square, length, lerp, mod, angleOf, ternarySearch) work on plain floats and keep no state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class AngleKt {
    public static final float PI = 3.1415927F;
    public static final float TAU = 6.2831855F;
    /**
     * Packed pair (0, 0); the masked rotateFromAngle overload uses it as its default origin.
     */
    public static final long ZERO = PackedFloatPair.pack(0.0F, 0.0F);

    public static final float getPI() {
        return PI;
    }

    public static final float getTAU() {
        return TAU;
    }

    public static final float square(float value) {
        return value * value;
    }

    public static final float lengthSquared(float x, float y) {
        return x * x + y * y;
    }

    public static final float length(float x, float y) {
        return (float)Math.sqrt(x * x + y * y);
    }

    /**
     * NaN input also throws, because `!(distance > 0)` is true for NaN as well as for zero.
     * Example: (3, 4) has length 5, so the result packs (0.6, 0.8).
     */
    public static final long normalize(float x, float y) {
        float distance = length(x, y);
        if (!(distance > 0.0F)) {
            throw new IllegalArgumentException("Required distance greater than zero");
        }
        return PackedFloatPair.pack(x / distance, y / distance);
    }

    // Narrows [left, right] toward the minimum of f until the range is within epsilon.
    public static final float ternarySearch(float left, float right, float epsilon, @NotNull FloatFunction f) {
        // Each pass keeps two thirds of the range. Example: [0, 3] gives probes 1 and 2. If f(1) <
        // f(2), the range becomes [0, 2]. If the range is already within epsilon, the midpoint is
        // returned at once.
        while (right - left > epsilon) {
            float third1 = (2 * left + right) / 3;
            float third2 = (2 * right + left) / 3;
            if (f.invoke(third1) < f.invoke(third2)) {
                right = third2;
            } else {
                left = third1;
            }
        }
        return (left + right) / 2;
    }

    /**
     * atan2 returns a value in [-PI, PI]. Adding TAU and taking the remainder moves it into [0,
     * TAU). Example: (0, -1) gives -PI/2, which becomes 3PI/2.
     */
    public static final float angleOf(float x, float y) {
        float angle = (float)(Math.atan2(y, x));
        angle += TAU;
        return angle % TAU;
    }

    /**
     * The result of PackedVector.scale applied to fromAngle(angle) and length is passed with
     * origin to PackedVector.add.
     */
    public static final long rotateFromAngle(float length, float angle, long origin) {
        return PackedVector.add(PackedVector.scale(fromAngle(angle), length), origin);
    }

    /**
     * Only bit value 4 of mask is read. When it is set, origin is replaced by ZERO. The last
     * argument is ignored.
     */
    public static long rotateFromAngle(float length, float angle, long origin, int mask, Object unused) {
        if ((mask & 4) != 0) {
           origin = ZERO;
        }

        return rotateFromAngle(length, angle, origin);
    }

    /**
     * Packs (cos angle, sin angle); the angle is in radians.
     */
    public static final long fromAngle(float angle) {
        return PackedFloatPair.pack((float)Math.cos((double)angle), (float)Math.sin((double)angle));
    }

    /**
     * Builds (-y, x) from the components read by getY and getX. Example: (1, 0) becomes (0, 1).
     */
    public static final long perpendicular(long vector) {
        return PackedFloatPair.pack(-PackedVector.getY(vector), PackedVector.getX(vector));
    }

    /**
     * fraction is not clamped, so values outside [0, 1] extrapolate. Example: lerp(10, 20, 0.25) =
     * 12.5.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + fraction * stop;
    }

    /**
     * Unlike %, which keeps the sign of value, the result lies in [0, modulus) for a positive
     * modulus. Example: mod(-1, 360) gives -1 + 360 = 359, and 359 % 360 = 359. A zero modulus
     * yields NaN.
     */
    public static final float mod(float value, float modulus) {
        return (value % modulus + modulus) % modulus;
    }
}
