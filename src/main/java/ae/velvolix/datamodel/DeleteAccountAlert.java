/*
 * Holds the text of an account-deletion confirmation: a title, a description, and submit and
 * cancel button labels. These come from the JSON keys title, description, submit_cta and
 * cancel_cta, and each may be null. The no-argument constructor passes mask 15 to the masked
 * constructor. That constructor nulls each argument whose bit is set and hands the result to the
 * four-argument constructor, which assigns the fields. equals and hashCode cover all four fields
 * and accept nulls.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountAlert {
    @SerializedName("title")
    @Nullable
    private String title;
    @SerializedName("description")
    @Nullable
    private String description;
    @SerializedName("submit_cta")
    @Nullable
    private String submitCta;
    @SerializedName("cancel_cta")
    @Nullable
    private String cancelCta;

    public DeleteAccountAlert() {
        // Mask 15 is binary 1111, so all four bits are set and every field ends up null whatever
        // arguments are passed.
        this(null, null, null, null, 15, null);
    }

    // Each set bit in the mask replaces the matching argument with null
    public DeleteAccountAlert(String title, String description, String submitCta, String cancelCta, int mask, DefaultConstructorMarker marker) {
        // For example, mask 5 (binary 0101) sets bits 1 and 4, so title and submitCta become null
        // while description and cancelCta keep their arguments. The marker argument is never read.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : submitCta, (mask & 8) != 0 ? null : cancelCta);
    }

    @Nullable
    public final String getCancelCta() {
        return this.cancelCta;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getSubmitCta() {
        return this.submitCta;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public DeleteAccountAlert(@Nullable String title, @Nullable String description, @Nullable String submitCta, @Nullable String cancelCta) {
        this.title = title;
        this.description = description;
        this.submitCta = submitCta;
        this.cancelCta = cancelCta;
    }

    /**
     * The first component is the title.
     */
    @Nullable
    public final String component1() {
        return this.title;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountAlert)) {
            return false;
        }
        DeleteAccountAlert deleteAccountAlert = (DeleteAccountAlert) obj;
        // Intrinsics.areEqual treats two nulls as equal, so alerts whose fields are all null
        // compare equal.
        if (!Intrinsics.areEqual(this.title, deleteAccountAlert.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, deleteAccountAlert.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submitCta, deleteAccountAlert.submitCta)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelCta, deleteAccountAlert.cancelCta)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0 before the multiply by 31. For example, a title hashing to 7 with
        // all other fields null gives 217, then 6727, then 208537.
        int result = (this.title == null ? 0 : this.title.hashCode()) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (result + (this.submitCta == null ? 0 : this.submitCta.hashCode())) * 31;
        return result + (this.cancelCta == null ? 0 : this.cancelCta.hashCode());
    }

    @NotNull
    public String toString() {
        return "DeleteAccountAlert(title=" + this.title + ", " +
                "description=" + this.description + ", submitCta=" +
                this.submitCta + ", cancelCta=" + this.cancelCta + ")";
    }
}
