/*
 * Holds four optional texts for an alert: a title, a description and the labels of its submit and
 * cancel actions, mapped by Gson from snake_case keys. The four-argument constructor assigns them
 * directly. The mask and no-argument constructors let callers leave any of them null. Equality,
 * hashing and toString cover all four fields in declaration order.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LogoutAlert {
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

    /**
     * Returns title, the first declared field, the same value getTitle gives.
     */
    @Nullable
    public final String component1() {
        return this.title;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogoutAlert)) {
            return false;
        } else {
            LogoutAlert alert = (LogoutAlert)other;
            if (!Intrinsics.areEqual(this.title, alert.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, alert.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.submitCta, alert.submitCta)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cancelCta, alert.cancelCta);
            }
        }
    }

    /**
     * Combines the four hashes with the multiplier 31, counting each null string as 0. lastHash
     * starts at 0 and is replaced only when cancelCta is non-null. For instance, if only cancelCta
     * is set and hashes to 5, every earlier step stays 0 and the result is 5.
     */
    public int hashCode() {
        String text = this.title;
        int lastHash = 0;
        int result;
        if (text == null) {
            result = 0;
        } else {
            result = text.hashCode();
        }

        result *= 31;
        text = this.description;
        int fieldHash;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        result = (result + fieldHash) * 31;
        text = this.submitCta;
        if (text == null) {
            fieldHash = 0;
        } else {
            fieldHash = text.hashCode();
        }

        result = (result + fieldHash) * 31;
        text = this.cancelCta;
        if (text != null) {
            lastHash = text.hashCode();
        }

        return result + lastHash;
    }

    @NotNull
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("LogoutAlert(title=");
        builder.append(this.title).append(", description=");
        builder.append(this.description).append(", submitCta=");
        builder.append(this.submitCta).append(", cancelCta=");
        builder.append(this.cancelCta).append(')');
        return builder.toString();
    }

    public LogoutAlert(@Nullable String title, @Nullable String description, @Nullable String submitCta, @Nullable String cancelCta) {
        super();
        this.title = title;
        this.description = description;
        this.submitCta = submitCta;
        this.cancelCta = cancelCta;
    }

    /**
     * Each set bit of mask nulls one argument: 1 for title, 2 for description, 4 for submitCta and
     * 8 for cancelCta; marker is unused. Mask 5, for example, nulls title and submitCta and keeps
     * the other two.
     */
    public LogoutAlert(String title, String description, String submitCta, String cancelCta, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : description,
                (mask & 4) != 0 ? null : submitCta, (mask & 8) != 0 ? null : cancelCta);
    }

    /**
     * Mask 15 sets all four bits, so every field ends up null whatever is passed.
     */
    public LogoutAlert() {
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }
}
