/*
 * Wraps an optional error text and optional banner data on top of BaseModel. Equality, hashing and
 * toString use only those two fields. Defaults come through a bit mask: bit 1 sets error to an
 * empty string and bit 2 sets data to null.
 */
package ae.velvolix.datamodel.nimbus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeBanner extends BaseModel {
    @Nullable
    private final String error;
    @Nullable
    private final HomeBannerData data;

    public HomeBanner() {
        // Mask 3 takes both defaults, so error becomes "" rather than null, and data becomes null.
        this(null, null, 3, null);
    }

    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public HomeBanner(@Nullable String error) {
        // Mask 2 keeps error exactly as passed, including null.
        this(error, null, 2, null);
    }

    public HomeBanner(@Nullable String error, @Nullable HomeBannerData data) {
        super();
        this.error = error;
        this.data = data;
    }

    @Nullable
    public final HomeBannerData getData() {
        return this.data;
    }

    // Uses default values for the arguments flagged in mask
    public HomeBanner(String error, HomeBannerData data, int mask, DefaultConstructorMarker marker) {
        // The marker is never read; only the mask decides which defaults apply.
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? null : data);
    }

    @Nullable
    public final String component1() {
        return this.error;
    }

    @Override
    @NotNull
    public String toString() {
        return "HomeBanner(error=" + this.error + ", data=" + this.data + ")";
    }

    @Override
    public int hashCode() {
        String error = this.error;
        int result = (error != null ? error.hashCode() : 0) * 31;
        HomeBannerData data = this.data;
        // A null error or null data each contributes 0.
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof HomeBanner)) {
            return false;
        }
        else {
            HomeBanner banner = (HomeBanner) other;
            if (!Intrinsics.areEqual(this.error, banner.error)) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.data, banner.data);
            }
        }
    }
}
