/*
 * Carries an id, title, description and an OutstandingBalance read from the JSON key bottom_sheet;
 * the other three use their field names as keys. Every field is nullable, and every default is
 * null. So the no-argument and mask constructors only ever put null into the flagged positions.
 * Equality and hashing cover all four fields: null matches null and hashes to 0.
 */
package ae.velvolix.datamodel.nimbus;

import ae.velvolix.datamodel.OutstandingBalance;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HomeBannerData {
    @Nullable
    private String id;
    @Nullable
    private String title;
    @Nullable
    private String description;
    /**
     * The JSON key bottom_sheet maps to this field, not outStandingBalance.
     */
    @SerializedName("bottom_sheet")
    @Nullable
    private OutstandingBalance outStandingBalance;

    public HomeBannerData() {
        // Mask 15 is binary 1111, flagging all four arguments, so every field starts as null.
        this(null, null, null, null, 15, null);
    }

    public HomeBannerData(@Nullable String id, @Nullable String title, @Nullable String description, @Nullable OutstandingBalance outStandingBalance) {
        super();
        this.id = id;
        this.title = title;
        this.description = description;
        this.outStandingBalance = outStandingBalance;
    }

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final OutstandingBalance getOutStandingBalance() {
        return this.outStandingBalance;
    }

    // Uses default values for the arguments flagged in mask
    public HomeBannerData(String id, String title, String description, OutstandingBalance outStandingBalance, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map to id, title, description and balance. For example, mask 5 nulls
        // id and description and keeps title and balance as passed. Since every default is null,
        // flagging an argument that is already null changes nothing.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : outStandingBalance);
    }

    @Nullable
    public final String component1() {
        return this.id;
    }

    @Override
    @NotNull
    public String toString() {
        return "HomeBannerData(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", outStandingBalance=" + this.outStandingBalance + ")";
    }

    @Override
    public int hashCode() {
        // The local text is reused for all three strings. Each null adds 0 before the multiply by
        // 31, so an object with all fields null hashes to 0.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        OutstandingBalance balance = this.outStandingBalance;
        int balanceHash;
        if (balance != null) {
            balanceHash = balance.hashCode();
        }
        else {
            balanceHash = 0;
        }

        return result + balanceHash;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof HomeBannerData)) {
            return false;
        }
        else {
            HomeBannerData data = (HomeBannerData) other;
            if (!Intrinsics.areEqual(this.id, data.id)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.title, data.title)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.description, data.description)) {
                return false;
            }
            else {
                // Compared through Intrinsics.areEqual like the other fields, so two null balances
                // match.
                return Intrinsics.areEqual(this.outStandingBalance, data.outStandingBalance);
            }
        }
    }
}
