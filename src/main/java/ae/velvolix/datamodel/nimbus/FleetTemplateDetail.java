/*
 * Holds a title, a subtitle, a float amount and a currency string as an immutable value that
 * Android can pass through a Parcel. The constructor rejects a null for any of the three strings.
 * writeToParcel writes the four fields in declaration order, and the nested creator reads them
 * back in that same order to rebuild an equal object. Equality and hashing cover all four fields,
 * with the amount compared by its float bits.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class FleetTemplateDetail implements Parcelable {
    /**
     * Without a SerializedName, Gson uses the field name title as the JSON key, while subTitle
     * below is read from subtitle.
     */
    @NotNull
    private final String title;
    @SerializedName("subtitle")
    @NotNull
    private final String subTitle;
    private final float amount;
    @NotNull
    private final String currency;
    /**
     * Android looks this creator up by its name CREATOR when it unparcels the type, so the field
     * must stay public and static.
     */
    @NotNull
    public static final Parcelable.Creator<FleetTemplateDetail> CREATOR = new FleetTemplateDetail.FleetTemplateDetailParcelCreator();

    public FleetTemplateDetail(@NotNull String title, @NotNull String subTitle, float amount, @NotNull String currency) {
        super();
        // These checks throw during construction if any string is null, including when a Parcel
        // supplies null for one of them.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.title = title;
        this.subTitle = subTitle;
        this.amount = amount;
        this.currency = currency;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getSubTitle() {
        return this.subTitle;
    }

    public final float getAmount() {
        return this.amount;
    }

    @NotNull
    public final String getCurrency() {
        return this.currency;
    }

    @NotNull
    public final String component1() {
        return this.title;
    }

    @Override
    @NotNull
    public String toString() {
        return "FleetTemplateDetail(title=" + this.title + ", subTitle=" + this.subTitle + ", amount=" + this.amount + ", currency=" + this.currency + ")";
    }

    @Override
    public int hashCode() {
        // floatToIntBits keeps the hash consistent with Float.compare in equals. For example, 0.0f
        // and -0.0f have different bits and also compare unequal, while NaN matches NaN in both.
        int result = this.title.hashCode() * 31;
        return ((result + this.subTitle.hashCode()) * 31 + java.lang.Float.floatToIntBits(this.amount)) * 31 + this.currency.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        else if (!(other instanceof FleetTemplateDetail)) {
            return false;
        }
        else {
            FleetTemplateDetail detail = (FleetTemplateDetail) other;
            if (!Intrinsics.areEqual(this.title, detail.title)) {
                return false;
            }
            else if (!Intrinsics.areEqual(this.subTitle, detail.subTitle)) {
                return false;
            }
            else if (Float.compare(this.amount, detail.amount) != 0) {
                return false;
            }
            else {
                return Intrinsics.areEqual(this.currency, detail.currency);
            }
        }
    }

    @Override
    public final int describeContents() {
        // A value of 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public final void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // This write order is the parcel layout. createFromParcel reads title, subTitle, amount
        // and currency in exactly this sequence, so reordering either side scrambles the fields.
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeFloat(this.amount);
        dest.writeString(this.currency);
    }

    public static final class FleetTemplateDetailParcelCreator implements Creator<FleetTemplateDetail> {
        @Override
        public final FleetTemplateDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads consume values in the order
            // writeToParcel wrote them.
            return new FleetTemplateDetail(parcel.readString(), parcel.readString(), parcel.readFloat(), parcel.readString());
        }

        @Override
        public final FleetTemplateDetail[] newArray(int size) {
            // Parcel calls this to allocate a typed array when reading an array of these objects.
            return new FleetTemplateDetail[size];
        }
    }
}
