/*
 * Holds four optional strings, a title and three call-to-action labels for upload, submit and
 * change, read from the JSON keys title, upload_cta, submit_cta and change_cta. Any of them can be
 * null, so callers must handle a missing label. The no-argument constructor yields an all-null
 * instance, and equality, hashing and toString treat null as an ordinary value.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TouristVerification {
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("upload_cta")
    @Nullable
    private String uploadCta;
    @SerializedName("submit_cta")
    @Nullable
    private String submitCta;
    @SerializedName("change_cta")
    @Nullable
    private String changeCta;

    public TouristVerification() {
        // 15 is binary 1111, one bit for each of the four parameters, so every field starts as
        // null.
        this(null, null, null, null, 15, null);
    }

    @Nullable
    public final String getChangeCta() {
        return this.changeCta;
    }

    @Nullable
    public final String getSubmitCta() {
        return this.submitCta;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUploadCta() {
        return this.uploadCta;
    }

    public TouristVerification(@Nullable String title, @Nullable String uploadCta, @Nullable String submitCta, @Nullable String changeCta) {
        this.title = title;
        this.uploadCta = uploadCta;
        this.submitCta = submitCta;
        this.changeCta = changeCta;
    }

    // Replaces the arguments whose bit is set in mask with their defaults.
    public TouristVerification(String title, String uploadCta, String submitCta, String changeCta, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map to title, uploadCta, submitCta and changeCta. For example, mask 5
        // (1 plus 4) nulls title and submitCta and keeps the other two.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? null : uploadCta,
                (mask & 4) != 0 ? null : submitCta,
                (mask & 8) != 0 ? null : changeCta);
    }

    @Nullable
    public final String component1() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TouristVerification)) {
            return false;
        } else {
            TouristVerification verification = (TouristVerification) other;
            // Fields are compared in declaration order, stopping at the first difference, with two
            // nulls counted as equal.
            if (!Intrinsics.areEqual(this.title, verification.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uploadCta, verification.uploadCta)) {
                return false;
            } else if (!Intrinsics.areEqual(this.submitCta, verification.submitCta)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.changeCta, verification.changeCta);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.title;
        // Set to 0 up front, so a null changeCta below needs no else branch, unlike the other
        // three fields.
        int changeCtaHash = 0;
        int titleHash;
        if (value == null) {
            titleHash = 0;
        } else {
            titleHash = value.hashCode();
        }

        value = this.uploadCta;
        int uploadCtaHash;
        if (value == null) {
            uploadCtaHash = 0;
        } else {
            uploadCtaHash = value.hashCode();
        }

        value = this.submitCta;
        int submitCtaHash;
        if (value == null) {
            submitCtaHash = 0;
        } else {
            submitCtaHash = value.hashCode();
        }

        value = this.changeCta;
        if (value != null) {
            changeCtaHash = value.hashCode();
        }

        // The same 31-based combination as the other models, with int overflow simply wrapping.
        // With only changeCta set, the result is just its hash; with only title set, it is the
        // title hash times 29791 (31 cubed).
        return ((titleHash * 31 + uploadCtaHash) * 31 + submitCtaHash) * 31 + changeCtaHash;
    }

    @Override
    @NotNull
    public String toString() {
        return "TouristVerification(title=" + this.title + ", uploadCta=" + this.uploadCta + ", submitCta=" + this.submitCta + ", changeCta=" + this.changeCta + ')';
    }
}
