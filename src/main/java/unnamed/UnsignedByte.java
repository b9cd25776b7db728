/*
 * Wraps a byte as an unsigned value from 0 to 255. Static Impl methods hold equality, hashing and
 * text for a raw byte, and the instance methods pass the stored data to them; ordering treats the
 * byte as unsigned.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class UnsignedByte implements Comparable {

    @NotNull
    public static final Companion COMPANION = new Companion();
    public final byte data;

    public UnsignedByte(byte data) {
        this.data = data;
    }

    public static final UnsignedByte box(byte value) {
        return new UnsignedByte(value);
    }

    public static byte constructorImpl(byte value) {
        return value;
    }

    /**
     * Compares raw bytes, which match exactly when the unsigned values match; null or any other
     * type gives false.
     */
    public static boolean equalsImpl(byte value, Object other) {
        if (!(other instanceof UnsignedByte)) {
            return false;
        }
        return value == ((UnsignedByte) other).unbox();
    }

    public static int hashCodeImpl(byte value) {
        // Returns the signed byte, so (byte)0xFF hashes to -1; equal values still get equal
        // hashes.
        return value;
    }

    @NotNull
    public static String toStringImpl(byte value) {
        // Masking with 0xff maps the signed byte into 0 to 255, so (byte)-1 prints as "255".
        return String.valueOf(value & 0xff);
    }

    // Compares the values as unsigned bytes.
    @Override
    public int compareTo(Object other) {
        // Anything but an UnsignedByte throws ClassCastException, and null throws
        // NullPointerException. After masking, (byte)-1 becomes 255 and ranks above 1.
        byte otherValue = ((UnsignedByte) other).unbox();
        return Intrinsics.compare(unbox() & 0xff, otherValue & 0xff);
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.data, obj);
    }

    public final byte unbox() {
        return this.data;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.data);
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.data);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
