/*
 * Keeps floats in an open-addressing hash table: metadata packs one control byte per slot, eight
 * to a long, and values holds the element at the same slot index. contains probes eight control
 * bytes at a time with bit arithmetic, while joinToString, equals and hashCode walk metadata group
 * by group and read values only where a byte's top bit is clear. The fields are only read here.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FloatSet {

    @NotNull
    public long[] metadata = ScatterMapDefaults.EMPTY_GROUP;
    @NotNull
    public float[] values = FloatSetDefaults.emptyFloatArray();

    public int size;
    public int capacityMask;

    public FloatSet() {
    }

    public final int getCapacity() {
        return this.capacityMask;
    }

    // Open-addressing lookup that probes groups of eight control bytes at a time
    public final boolean contains(float f) {
        // A multiply and a xor with the value shifted left by 16 mix the bits; the low 7 bits give
        // the tag and the rest pick the start slot.
        int bits = Float.floatToIntBits(f) * (-862048943);
        int hash = bits ^ (bits << 16);
        int hashTag = hash & 0x7f;
        int mask = this.capacityMask;
        int probeOffset = 0;
        int probeIndex = (hash >>> 7) & mask;
        while (true) {
            long[] meta = this.metadata;
            int wordIndex = probeIndex >> 3;
            int shift = (probeIndex & 7) << 3;
            // Reads eight bytes from any slot: for probeIndex 13, wordIndex is 1 and shift is 40,
            // so meta[1] >>> 40 gives slots 13 to 15 and meta[2] << 24 gives slots 16 to 20; the
            // sign mask zeroes that second part when shift is 0, because Java treats a shift by 64
            // as a shift by 0.
            long group = ((meta[wordIndex + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (meta[wordIndex] >>> shift);
            // Multiplying by 0x0101010101010101 copies the tag into every byte, so bytes equal to
            // the tag become zero after the xor.
            long matches = (hashTag * 72340172838076673L) ^ group;
            // Flags zero bytes by their top bit; the borrow can flag extra bytes, so each
            // candidate is checked against values.
            long candidates = (~matches) & (matches - 72340172838076673L) & 0x8080808080808080L;
            while (candidates != 0) {
                // Trailing zeros divided by 8 give the byte's position 0 to 7 in the group, which
                // is added to probeIndex and wrapped by the mask.
                int index = ((Long.numberOfTrailingZeros(candidates) >> 3) + probeIndex) & mask;
                if (this.values[index] == f) {
                    return true;
                }
                candidates &= candidates - 1;
            }
            // A byte with its top bit set and bit 1 clear stops the search with false.
            if ((group & ((~group) << 6) & 0x8080808080808080L) != 0) {
                return false;
            }
            // The step grows by 8 each round, so groups start 8, 24, 48 slots past the first,
            // wrapped by the mask.
            probeOffset += 8;
            probeIndex = (probeIndex + probeOffset) & mask;
        }
    }

    /**
     * Each set bit of mask picks a default: 1 separator ", ", 2 empty prefix, 4 empty postfix, 8
     * limit -1, 16 truncated "..."; a non-null marker throws.
     */
    public static /* synthetic */ String joinToString$default(FloatSet floatSet, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinToString");
        }
        return floatSet.joinToString((mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated);
    }

    @NotNull
    public final String joinToString(@NotNull CharSequence separator, @NotNull CharSequence prefix, @NotNull CharSequence postfix, int limit, @NotNull CharSequence truncated) {
        Intrinsics.checkNotNullParameter(separator, "separator");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        Intrinsics.checkNotNullParameter(truncated, "truncated");
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        float[] elements = this.values;
        long[] meta = this.metadata;
        int lastGroup = meta.length - 2;
        int count = 0;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = meta[group];
                // Skips a group whose eight bytes all have the top bit set and bit 0 clear, since
                // none of them is occupied.
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    // Eight slots for groups before lastGroup (meta.length - 2) and seven for
                    // lastGroup itself: three words give 8 + 7 = 15 slots.
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128) {
                            float element = elements[(group << 3) + slot];
                            // Checked before appending, so the default -1 never truncates, and
                            // limit 0 on a non-empty set returns prefix plus truncated with no
                            // postfix.
                            if (count == limit) {
                                sb.append(truncated);
                                String result = sb.toString();
                                Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
                                return result;
                            }
                            if (count != 0) {
                                sb.append(separator);
                            }
                            sb.append(element);
                            count++;
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        sb.append(postfix);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FloatSet)) {
            return false;
        }
        FloatSet other = (FloatSet) obj;
        if (other.size != this.size) {
            return false;
        }
        float[] elements = this.values;
        long[] meta = this.metadata;
        int lastGroup = meta.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = meta[group];
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128 && !other.contains(elements[(group << 3) + slot])) {
                            return false;
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        float[] elements = this.values;
        long[] meta = this.metadata;
        int lastGroup = meta.length - 2;
        int hash = 0;
        if (lastGroup >= 0) {
            int group = 0;
            int sum = 0;
            while (true) {
                long word = meta[group];
                if ((((~word) << 7) & word & 0x8080808080808080L) != 0x8080808080808080L) {
                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        if ((255 & word) < 128) {
                            // Sums raw bit patterns with wrapping overflow, so slot order does not
                            // change the result.
                            sum += Float.floatToIntBits(elements[(group << 3) + slot]);
                        }
                        word >>= 8;
                    }
                    if (slots != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
            hash = sum;
        }
        return hash;
    }

    @Override
    @NotNull
    public String toString() {
        // Mask 25 sets bits 1, 8 and 16, keeping the default separator, limit and truncation while
        // supplying "[" and "]", as in "[1.0, 2.5]".
        return joinToString$default(this, null, "[", "]", 0, null, 25, null);
    }

    public FloatSet(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
