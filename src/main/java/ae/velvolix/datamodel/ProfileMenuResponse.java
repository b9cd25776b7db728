/*
 * Wraps a profile-menu reply as an optional error string and optional ProfileMenuData. Every
 * constructor ends in the two-argument one, which stores both values without checks. The mask
 * constructor picks the defaults: the no-argument form gives error "" and null data, and the
 * one-argument form keeps the given error and sets data to null.
 */
package ae.velvolix.datamodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileMenuResponse {
    @Nullable
    public ProfileMenuData getData() {
        return data;
    }

    @Nullable
    private final String error;
    @Nullable
    private final ProfileMenuData data;

    public ProfileMenuResponse() {
        // Mask 3 sets both bits, so error becomes the empty string rather than null. As a result,
        // new ProfileMenuResponse() and new ProfileMenuResponse(null) are not equal.
        this(null, null, 3, null);
    }


    /** The second value takes its default, as the Kotlin callers that pass only the first expect. */
    public ProfileMenuResponse(@Nullable String error) {
        this(error, null, 2, null);
    }

    public ProfileMenuResponse(@Nullable String error, @Nullable ProfileMenuData data) {
        this.error = error;
        this.data = data;
    }

    // Bit 1 of mask defaults error to "", bit 2 defaults data to null.
    public ProfileMenuResponse(String error, ProfileMenuData data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : error, (mask & 2) != 0 ? null : data);
    }

    @Nullable
    public final String component1() {
        return this.error;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileMenuResponse)) {
            return false;
        }
        ProfileMenuResponse profileMenuResponse = (ProfileMenuResponse) obj;
        return Intrinsics.areEqual(this.error, profileMenuResponse.error) && Intrinsics.areEqual(this.data, profileMenuResponse.data);
    }

    public int hashCode() {
        String error = this.error;
        int errorHash = (error == null ? 0 : error.hashCode()) * 31;
        ProfileMenuData profileMenuData = this.data;
        // Either field may be null and then counts as 0, so a response with null error and null
        // data hashes to 0.
        return errorHash + (profileMenuData != null ? profileMenuData.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        return "ProfileMenuResponse(error=" + this.error + ", data=" + this.data + ')';
    }
}
