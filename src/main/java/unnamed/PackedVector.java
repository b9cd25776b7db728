/*
 * Float 2D vector math on vectors stored in a single long. Each operation unpacks x and y through
 * getX and getY, computes in float, and repacks the result through PackedFloatPair.pack, so
 * callers pass and receive plain longs.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

// Helpers for 2D vectors packed into a long: x in the high 32 bits, y in the low 32 bits.
public final class PackedVector {
    /**
     * Sign of the 2D cross product x1*y2 - y1*x2. For v=(1,0) and u=(0,1) the product is 1, so the
     * result is true; parallel vectors give 0 and false.
     */
    public static final boolean isCounterClockwise(long v, long u) {
        return (getX(v) * getY(u)) - (getY(v) * getX(u)) > 0.0f;
    }

    /**
     * Dividing by 0 follows float rules and gives infinite or NaN components instead of throwing.
     */
    public static final long divide(long v, float s) {
        return PackedFloatPair.pack(getX(v) / s, getY(v) / s);
    }

    public static final float dotComponents(long v, float ax, float ay) {
        return (getX(v) * ax) + (getY(v) * ay);
    }

    public static final float dot(long v, long u) {
        return (getX(v) * getX(u)) + (getY(v) * getY(u));
    }

    /**
     * For (3,4) the length is 5 and the result is (0.6,0.8). A zero length throws, and so does a
     * NaN length, because NaN > 0 is false.
     */
    public static final long normalize(long v) {
        float len = length(v);
        if (len > 0) {
            return divide(v, len);
        }
        throw new IllegalArgumentException("Can't get the direction of a 0-length vector".toString());
    }

    public static final float length(long v) {
        return (float) Math.sqrt((getX(v) * getX(v)) + (getY(v) * getY(v)));
    }

    public static final float getX(long v) {
        // The shift brings the high 32 bits down, and the int cast keeps exactly those bits as x's
        // raw float bits.
        return Float.intBitsToFloat((int) (v >> 32));
    }

    public static final float getY(long v) {
        // The mask keeps the low 32 bits, which hold y.
        return Float.intBitsToFloat((int) (v & 0xffffffffL));
    }

    public static final long lerp(long v, long other, float pos) {
        // Interpolates each component separately with AngleKt.lerp, at fraction pos from v toward
        // other.
        return PackedFloatPair.pack(AngleKt.lerp(getX(v), getX(other), pos), AngleKt.lerp(getY(v), getY(other), pos));
    }

    public static final long minus(long v, long other) {
        return PackedFloatPair.pack(getX(v) - getX(other), getY(v) - getY(other));
    }

    public static final long plus(long v, long other) {
        return PackedFloatPair.pack(getX(v) + getX(other), getY(v) + getY(other));
    }

    public static final long times(long v, float s) {
        return PackedFloatPair.pack(getX(v) * s, getY(v) * s);
    }

    public static final long transform(long v, @NotNull PointTransform f) {
        Intrinsics.checkNotNullParameter(f, "f");
        // f returns its point packed in the same layout, with x high and y low, so the result is
        // unpacked and repacked here.
        long transformed = f.transform(getX(v), getY(v));
        return PackedFloatPair.pack(Float.intBitsToFloat((int) (transformed >> 32)), Float.intBitsToFloat((int) (transformed & 0xffffffffL)));
    }
}
