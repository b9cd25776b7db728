/*
 * Coupon offered to the customer, bound from JSON by Gson and carried between components as a
 * Parcelable. Getters hand out each field as read. The Parcel pair writes and reads eight values
 * in one shared order: strings through writeString and the two flags as bytes.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Promotion coupon information
 */
public class CouponInfo implements Parcelable {

    @Expose
    @SerializedName("description")
    private String promoDescription;

    @Expose
    @SerializedName("coupon_code")
    private String promoCode;

    @Expose
    @SerializedName("detailed_description")
    private String promoLongDescription;

    @Expose
    @SerializedName("offer_type")
    private String offerType;

    @Expose
    @SerializedName("hidden")
    private boolean isHidden;

    @Expose
    @SerializedName("campaign_name")
    private String campaignName;

    /**
     * The only field without Gson annotations, so a Gson set to expose-only skips it. The Parcel
     * constructor is the only code here that assigns it.
     */
    private String title;

    /** Set by the backend for a coupon past its validity; such coupons are left out of the list. */
    @Expose
    @SerializedName("is_expired")
    private boolean isExpired;

    /** The code that the reservation applies. */
    public String getCode() {
        return promoCode;
    }

    public String getDescription() {
        return promoDescription;
    }

    public String getDetailedDescription() {
        return promoLongDescription;
    }

    public String getOfferType() {
        return offerType;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpired() {
        return isExpired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. title is the second slot,
     * and isHidden and isExpired are single bytes: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.promoDescription);
        dest.writeString(this.title);
        dest.writeString(this.promoCode);
        dest.writeString(this.promoLongDescription);
        dest.writeString(this.offerType);
        dest.writeByte((byte) (this.isHidden ? 1 : 0));
        dest.writeString(this.campaignName);
        dest.writeByte((byte) (this.isExpired ? 1 : 0));
    }

    /**
     * Reads in exactly writeToParcel's order. Moving one line shifts every later value into the
     * wrong field; for example, swapping title and promoCode would show the coupon code as the
     * title.
     */
    public CouponInfo(Parcel in) {
        this.promoDescription = in.readString();
        this.title = in.readString();
        this.promoCode = in.readString();
        this.promoLongDescription = in.readString();
        this.offerType = in.readString();
        // Any nonzero byte reads as true.
        this.isHidden = in.readByte() != 0;
        this.campaignName = in.readString();
        this.isExpired = in.readByte() != 0;
    }

    /**
     * Lets the framework rebuild a CouponInfo, or an empty array of them, from a Parcel.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
