/*
 * Holds one entry with text, two display flags (progress bar and left icon), optional warning and
 * error texts, a progress number and an optional outstanding balance. No constructor assigns the
 * fields, so Gson fills them from JSON. It uses the snake_case keys given by @SerializedName, and
 * the field names themselves for id, title, description and progress under its default naming.
 * Getters expose the fields read-only, and equals, hashCode and toString cover all nine fields in
 * declaration order.
 */
package ae.velvolix.datamodel;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class IncompleteItem {

    @NotNull
    private String id;
    @NotNull
    private String title;
    @NotNull
    private String description;
    @SerializedName("show_progress_bar")
    private boolean showProgressBar;
    /**
     * showLeftIcon has no getter, yet it still takes part in equals, hashCode and toString.
     */
    @SerializedName("show_left_icon")
    private boolean showLeftIcon;
    @SerializedName("warning_message")
    @Nullable
    private String warningMessage;
    @SerializedName("error_message")
    @Nullable
    private String errorMessage;
    /**
     * Compared and hashed as a raw int; nothing in the class limits its range.
     */
    private int progress;
    @SerializedName("outstanding_balance")
    @Nullable
    private OutstandingBalance outstandingBalance;

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final OutstandingBalance getOutstandingBalance() {
        return this.outstandingBalance;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean getShowProgressBar() {
        return this.showProgressBar;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getWarningMessage() {
        return this.warningMessage;
    }

    /**
     * Returns id, the first declared field, the same value getId gives.
     */
    @NotNull
    public final String component1() {
        return this.id;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IncompleteItem)) {
            return false;
        } else {
            IncompleteItem item = (IncompleteItem)other;
            // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the
            // first value, so the nullable fields compare without extra checks.
            if (!Intrinsics.areEqual(this.id, item.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, item.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, item.description)) {
                return false;
            } else if (this.showProgressBar != item.showProgressBar) {
                return false;
            } else if (this.showLeftIcon != item.showLeftIcon) {
                return false;
            } else if (!Intrinsics.areEqual(this.warningMessage, item.warningMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorMessage, item.errorMessage)) {
                return false;
            } else if (this.progress != item.progress) {
                return false;
            } else {
                return Intrinsics.areEqual(this.outstandingBalance, item.outstandingBalance);
            }
        }
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, so objects equal under equals
     * get equal hashes, and each null nullable field adds 0. For example, two fields hashing to 1
     * and 2 give 1 * 31 + 2 = 33. id, title and description are dereferenced directly and must be
     * non-null here.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + Boolean.hashCode(this.showProgressBar);
        result = result * 31 + Boolean.hashCode(this.showLeftIcon);
        result = result * 31;
        String text = this.warningMessage;
        int balanceHash = 0;

        int textHash;
        if (text == null) {
            textHash = 0;
        } else {
            textHash = text.hashCode();
        }

        result = (result + textHash) * 31;
        text = this.errorMessage;
        if (text == null) {
            // balanceHash is still 0 at this point, so a null errorMessage adds 0, just as a null
            // warningMessage does.
            textHash = balanceHash;
        } else {
            textHash = text.hashCode();
        }

        // Adds the error text hash, then progress, then multiplies once more so the balance hash
        // can be added as the last term.
        result = ((result + textHash) * 31 + this.progress) * 31;
        OutstandingBalance balance = this.outstandingBalance;
        if (balance != null) {
            balanceHash = balance.hashCode();
        }

        return result + balanceHash;
    }

    @NotNull
    public String toString() {
        // Renders every field as name=value, with a null field shown as the text null;
        // outstandingBalance is written through its own toString.
        StringBuilder builder = (new StringBuilder()).append("IncompleteItem(id=");
        builder.append(this.id).append(", title=");
        builder.append(this.title).append(", description=");
        builder.append(this.description).append(", showProgressBar=");
        builder.append(this.showProgressBar).append(", showLeftIcon=");
        builder.append(this.showLeftIcon).append(", warningMessage=");
        builder.append(this.warningMessage).append(", errorMessage=");
        builder.append(this.errorMessage).append(", progress=");
        builder.append(this.progress).append(", outstandingBalance=");
        builder.append(this.outstandingBalance).append(')');
        return builder.toString();
    }
}
