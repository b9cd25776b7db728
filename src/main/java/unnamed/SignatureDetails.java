/*
 * Gson-mapped holder of a nullable list read from the "details" key. Equality, hash and toString
 * all delegate to that list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignatureDetails {
    @Override
    @NotNull
    public String toString() {
        return "SignatureDetailsBean(details=" + this.details + ")";
    }

    @Override
    public int hashCode() {
        List<Object> list = this.details;
        // A null list hashes to 0, so all instances without details share hash 0 and compare
        // equal.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignatureDetails)) {
            return false;
        } else {
            SignatureDetails otherDetails = (SignatureDetails)other;
            // Lists are compared with equals, so two lists holding equal elements in the same
            // order match.
            return Intrinsics.areEqual(this.details, otherDetails.details);
        }
    }

    public SignatureDetails(@Nullable List<Object> details) {
        super();
        this.details = details;
    }

    // Default-arguments constructor: bit 0 of mask defaults the details to null
    public SignatureDetails(List details, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : details);
    }

    public SignatureDetails() {
        // Mask 1 replaces the null given here with null, so this yields an instance whose details
        // list is null.
        this(null, 1, null);
    }

    @SerializedName("details")
    @Nullable
    private List<Object> details;
}
