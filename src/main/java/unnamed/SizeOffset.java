/*
 * Immutable pair of float x and y offsets, with constructors that can default either coordinate to
 * zero.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SizeOffset {
    public final float x;
    public final float y;
    public static final SizeOffset.Companion Companion = new SizeOffset.Companion(null);

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public SizeOffset(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public SizeOffset(float x, float y, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 of defaultsMask zeroes x and bit 2 zeroes y, whatever was passed. Mask 3, used by
        // the no-argument constructor and ZERO, gives (0, 0), and mask 2 with (4, 9) gives (4, 0).
        this((defaultsMask & 1) != 0 ? 0.0F : x, (defaultsMask & 2) != 0 ? 0.0F : y);
    }

    public SizeOffset() {
        this(0.0F, 0.0F, 3, null);
    }

    public static final SizeOffset ZERO = new SizeOffset(0.0F, 0.0F, 3, null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
