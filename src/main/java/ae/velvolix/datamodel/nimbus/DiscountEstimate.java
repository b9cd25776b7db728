/*
 * Holds a coupon discount estimate on top of the CouponInfo fields. Gson reads it from the JSON
 * keys named on each field, and it moves between Android components as a Parcel. The parent's
 * fields go into the parcel first, then this class's five fields in a fixed order that the Parcel
 * constructor reads back.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountEstimate extends CouponInfo implements Parcelable {

    public static final Creator<DiscountEstimate> CREATOR = new Creator<DiscountEstimate>() {
        @Override
        public DiscountEstimate createFromParcel(Parcel in) {
            return new DiscountEstimate(in);
        }

        @Override
        public DiscountEstimate[] newArray(int size) {
            return new DiscountEstimate[size];
        }
    };

    @Expose
    @SerializedName(value = "discount")
    private float discount;
    @Expose
    @SerializedName(value = "credits")
    private float credits;
    @Expose
    @SerializedName(value = "actual_amount")
    private float actualAmount;
    @Expose
    @SerializedName(value = "offer_calculation")
    private String offerCalculation;
    @Expose
    @SerializedName(value = "discounted_amount")
    private float discounted_amount;

    public DiscountEstimate(Parcel in) {
        // The parent reads its part of the parcel first; without this call every read below would
        // land on the parent's bytes.
        super(in);
        discount = in.readFloat();
        credits = in.readFloat();
        actualAmount = in.readFloat();
        offerCalculation = in.readString();
        discounted_amount = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Same order as the Parcel constructor: discount, credits, actualAmount, offerCalculation,
        // then discounted_amount.
        dest.writeFloat(discount);
        dest.writeFloat(credits);
        dest.writeFloat(actualAmount);
        dest.writeString(offerCalculation);
        dest.writeFloat(discounted_amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getDiscount() {
        return discount;
    }

    /** The server's text on how the coupon was applied, shown under the price. */
    public String getOfferCalculation() {
        return offerCalculation;
    }
}
