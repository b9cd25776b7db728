/*
 * Holds one nullable SignatureDetails that Gson reads and writes under the JSON key
 * "signature_details", and gives the bean value-based equals, hashCode and toString over that
 * single field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** The appearance. */

public final class AppearanceBean {
    @SerializedName(value = "signature_details")
    @Nullable
    private SignatureDetails signatureDetails;

    public AppearanceBean() {
        // Passes mask 1 to the synthetic constructor, so the field starts as null; this
        // no-argument form is also the one Gson can call when it builds an instance.
        this(null, 1, null);
    }

    public AppearanceBean(@Nullable SignatureDetails signatureDetails) {
        this.signatureDetails = signatureDetails;
    }

    /**
     * Bit 0 of i marks signatureDetails as defaulted, so i = 1 yields null whatever was passed,
     * and i = 0 keeps the argument. The marker is ignored.
     */
    public AppearanceBean(SignatureDetails signatureDetails, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : signatureDetails);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppearanceBean)) {
            return false;
        }
        AppearanceBean appearanceBean = (AppearanceBean) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on this side's
        // value.
        if (!Intrinsics.areEqual(this.signatureDetails, appearanceBean.signatureDetails)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {

        SignatureDetails signatureDetails2 = this.signatureDetails;
        // A null field hashes to 0, which stays consistent with equals treating two null fields as
        // equal.
        if (signatureDetails2 == null) {
            return 0;
        }
        return signatureDetails2.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "AppearanceBean(signatureDetails=" + this.signatureDetails + ')';
    }
}
