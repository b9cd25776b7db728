/*
 * Holds a price estimate: currency, fee array, total, optional discount, fuel and parking details,
 * and a Super CDW flag. The fields map to the named JSON keys, and @Expose matters only when the
 * Gson instance excludes unmarked fields. The Parcel constructor must read in exactly the order
 * writeToParcel writes: currency, fees, total, discount, fuel, parking, flag.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceData implements Parcelable {
    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("fees")
    private FeesModel[] fees;

    @Expose
    @SerializedName("total")
    private float total;

    @Expose
    @SerializedName("discount_estimate")
    private DiscountEstimate discountEstimate;

    @Expose
    @SerializedName("fuel_details")
    private FuelDetail fuelDetail;

    @Expose
    @SerializedName("parking_details")
    private ParkingDetail parkingDetail;

    @Expose
    @SerializedName("is_super_cdw_applicable")
    private boolean isSuperCDWApplicable;

    public static final Creator<PriceData> CREATOR =
        new Creator<PriceData>() {
            @Override
            public PriceData createFromParcel(Parcel in) {
                return new PriceData(in);
            }

            @Override
            public PriceData[] newArray(int size) {
                return new PriceData[size];
            }
        };

    public PriceData(Parcel in) {
        currency = in.readString();
        // readValue returns the fee array with a runtime type other than FeesModel[], so a direct
        // cast would fail. Arrays.copyOf builds a FeesModel[] of the same length instead, and a
        // null array stays null.
        Object[] feeValues = (Object[]) in.readValue(FeesModel.class.getClassLoader());
        fees = feeValues == null ? null : Arrays.copyOf(feeValues, feeValues.length, FeesModel[].class);
        total = in.readFloat();
        discountEstimate = (DiscountEstimate) in.readValue(DiscountEstimate.class.getClassLoader());
        fuelDetail = (FuelDetail) in.readValue(FuelDetail.class.getClassLoader());
        parkingDetail = (ParkingDetail) in.readValue(ParkingDetail.class.getClassLoader());
        // The flag was written through writeValue as a boxed Boolean and is unboxed here.
        isSuperCDWApplicable = (Boolean) in.readValue(boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        // writeValue records each value's kind, so the array and the nullable objects can be
        // written as null and read back as null.
        dest.writeValue(fees);
        dest.writeFloat(total);
        dest.writeValue(discountEstimate);
        dest.writeValue(fuelDetail);
        dest.writeValue(parkingDetail);
        dest.writeValue(isSuperCDWApplicable);
    }

    public String getCurrency() {
        return currency;
    }

    public FeesModel[] getFees() {
        return fees;
    }

    public float getTotal() {
        return total;
    }

    /** The coupon's effect on this estimate; absent when no coupon was sent. */
    public DiscountEstimate getDiscountEstimate() {
        return discountEstimate;
    }

    /** Whether Super CDW may be booked with this car ("is_super_cdw_applicable"). */
    public boolean isSuperCDWApplicable() {
        return isSuperCDWApplicable;
    }
}
