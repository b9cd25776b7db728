/*
 * Wraps a long that carries two floats as raw bit patterns; the static Impl methods work on the
 * bare long, and box and unbox convert between it and the wrapper. Equality and hashing use the
 * long, so pairs match only on identical bits: 0.0f and -0.0f differ, while NaNs with the same
 * bits are equal.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** Two floats packed into one long: the first in the high 32 bits, the second in the low 32 bits. */
public final class PackedFloatPair {
    public final long packedValue;

    @NotNull
    public static PackedFloatPair box(long v) {
        return new PackedFloatPair(v);
    }

    public static long pack(float x, float y) {
        // The y mask is needed because widening a negative int sign-extends: -1.0f has bits
        // 0xBF800000, which widen to 0xFFFFFFFFBF800000 and would overwrite x, while masking
        // leaves 0x00000000BF800000.
        return PackedFloatPair.constructorImpl(((((long) Float.floatToRawIntBits(x)) << 32) & -4294967296L) | (((long) Float.floatToRawIntBits(y)) & 4294967295L));
    }

    public static boolean equalsImpl(long j, Object other) {
        return (other instanceof PackedFloatPair) && j == ((PackedFloatPair) other).unbox();
    }

    public static int hashCodeImpl(long j) {
        return Long.hashCode(j);
    }

    @NotNull
    public static String toStringImpl(long j) {
        return "(" + Float.intBitsToFloat((int) (j >> 32)) + ", " + Float.intBitsToFloat((int) (j & 4294967295L)) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.packedValue, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public final long unbox() {
        return this.packedValue;
    }

    public PackedFloatPair(long packedValue2) {
        this.packedValue = packedValue2;
    }

    public static long constructorImpl(long packedValue2) {
        return packedValue2;
    }
}
