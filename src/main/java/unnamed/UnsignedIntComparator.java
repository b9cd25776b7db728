/*
 * Compares two ints as unsigned by flipping each sign bit, so -1 ranks above 1.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedIntComparator {
    public static final int compareUnsigned(int first, int second) {
        return Intrinsics.compare(first ^ Integer.MIN_VALUE, second ^ Integer.MIN_VALUE);
    }
}
