/*
 * Carries a pricing tier (an id, a currency, a name and a description) together with float costs,
 * fees, kilometre allowances and insurance costs per hour, day, week and month, and passes it
 * between Android components as a Parcelable. writeToParcel writes an int, three strings and
 * fifteen floats in one fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package ae.velvolix.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

public class PricingTier implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<PricingTier> CREATOR = new Creator<PricingTier>() {
        @Override
        public PricingTier createFromParcel(Parcel in) {
            return new PricingTier(in);
        }

        @Override
        public PricingTier[] newArray(int size) {
            return new PricingTier[size];
        }
    };
    private int id;
    private String currency;
    private String name;
    private String description;
    /**
     * The floats stay 0 under the no-argument constructor, so an unset rate cannot be told apart
     * from a zero rate.
     */
    private float overMileageFee;
    private float deliveryCost;
    private float costPerMinute;
    private float costPerHour;
    private float costPerDay;
    private float costPerWeek;
    private float costPerMonth;
    private float kmCapacityPerHour;
    private float kmCapacityPerDay;
    private float kmCapacityPerWeek;
    private float kmCapacityPerMonth;
    private float insuranceCostPerHour;
    private float insuranceCostPerDay;
    private float insuranceCostPerWeek;
    private float insuranceCostPerMonth;

    /**
     * Leaves every number at 0 and every string at null.
     */
    public PricingTier() {
    }


    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel carries no field names.
     * Swapping two reads here would silently put, for example, costPerDay into costPerHour.
     */
    public PricingTier(Parcel in) {
        id = in.readInt();
        currency = in.readString();
        name = in.readString();
        description = in.readString();
        overMileageFee = in.readFloat();
        deliveryCost = in.readFloat();
        costPerMinute = in.readFloat();
        costPerHour = in.readFloat();
        costPerDay = in.readFloat();
        costPerWeek = in.readFloat();
        costPerMonth = in.readFloat();
        kmCapacityPerHour = in.readFloat();
        kmCapacityPerDay = in.readFloat();
        kmCapacityPerWeek = in.readFloat();
        kmCapacityPerMonth = in.readFloat();
        insuranceCostPerHour = in.readFloat();
        insuranceCostPerDay = in.readFloat();
        insuranceCostPerWeek = in.readFloat();
        insuranceCostPerMonth = in.readFloat();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and reads back as null, so currency, name and description may
        // be unset.
        dest.writeInt(id);
        dest.writeString(currency);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(overMileageFee);
        dest.writeFloat(deliveryCost);
        dest.writeFloat(costPerMinute);
        dest.writeFloat(costPerHour);
        dest.writeFloat(costPerDay);
        dest.writeFloat(costPerWeek);
        dest.writeFloat(costPerMonth);
        dest.writeFloat(kmCapacityPerHour);
        dest.writeFloat(kmCapacityPerDay);
        dest.writeFloat(kmCapacityPerWeek);
        dest.writeFloat(kmCapacityPerMonth);
        dest.writeFloat(insuranceCostPerHour);
        dest.writeFloat(insuranceCostPerDay);
        dest.writeFloat(insuranceCostPerWeek);
        dest.writeFloat(insuranceCostPerMonth);
    }
}
