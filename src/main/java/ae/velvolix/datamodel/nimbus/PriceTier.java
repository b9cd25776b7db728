/*
 * A flat data holder for one price tier, filled from JSON by Gson through the @SerializedName keys
 * and moved between Android components as a Parcelable. It carries identity strings (code,
 * country, currency, name, description), time-based rental rates, kilometre allowances, insurance
 * and passenger surcharges, one-off fees and longer-term rates. writeToParcel writes all 34 fields
 * in declaration order, and the Parcel constructor reads them back in that same order, so the two
 * lists must be changed together.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceTier implements Parcelable {

    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Money amounts are boxed Float rather than float, so a key missing from the JSON leaves the
     * field null instead of 0, and writeValue/readValue carry that null through a parcel
     * unchanged.
     */
    @Expose
    @SerializedName("cost_per_minute")
    private Float costPerMinute;
    @Expose
    @SerializedName("cost_per_hour")
    private Float costPerHour;
    @Expose
    @SerializedName("cost_per_day")
    private Float costPerDay;
    @Expose
    @SerializedName("cost_per_week")
    private Float costPerWeek;
    @Expose
    @SerializedName("cost_per_month")
    private Float costPerMonth;
    /**
     * The four kilometre capacities are the only Integer fields; they are cast to Integer on read,
     * so changing one of them to Float means changing its cast in the Parcel constructor too.
     */
    @Expose
    @SerializedName("km_capacity_per_hour")
    private Integer kmCapacityPerHour;
    @Expose
    @SerializedName("km_capacity_per_day")
    private Integer kmCapacityPerDay;
    @Expose
    @SerializedName("km_capacity_per_week")
    private Integer kmCapacityPerWeek;
    @Expose
    @SerializedName("km_capacity_per_month")
    private Integer kmCapacityPerMonth;
    @Expose
    @SerializedName("insurance_cost_per_hour")
    private Float insuranceCostPerHour;
    @Expose
    @SerializedName("insurance_cost_per_day")
    private Float insuranceCostPerDay;
    @Expose
    @SerializedName("insurance_cost_per_week")
    private Float insuranceCostPerWeek;
    @Expose
    @SerializedName("insurance_cost_per_month")
    private Float insuranceCostPerMonth;
    @Expose
    @SerializedName("additional_passenger_cost_per_hour")
    private Float additionalPassengerCostPerHour;
    @Expose
    @SerializedName("additional_passenger_cost_per_day")
    private Float additionalPassengerCostPerDay;
    @Expose
    @SerializedName("additional_passenger_cost_per_week")
    private Float additionalPassengerCostPerWeek;
    @Expose
    @SerializedName("additional_passenger_cost_per_month")
    private Float additionalPassengerCostPerMonth;
    @Expose
    @SerializedName("over_mileage_fee")
    private Float overMileageFee;
    @Expose
    @SerializedName("delivery_cost")
    private Float deliveryCost;
    @Expose
    @SerializedName("delayed_penalty")
    private Float delayedPenalty;
    @Expose
    @SerializedName("package_3h_fee")
    private Float package3hFee;
    /**
     * The 3-, 6- and 9-month rates come after the other fees in the parcel because parcel order
     * follows declaration order, not how closely the fields are related.
     */
    @Expose
    @SerializedName("cost_per_3_month")
    private Float costPer3Month;
    @Expose
    @SerializedName("cost_per_6_month")
    private Float costPer6Month;
    @Expose
    @SerializedName("cost_per_9_month")
    private Float costPer9Month;
    @Expose
    @SerializedName("booking")
    private Float booking;
    @Expose
    @SerializedName("super_cdw_insurance_cost_per_hour")
    private Float superCdwInsuranceCostPerHour;
    @Expose
    @SerializedName("super_cdw_insurance_cost_per_day")
    private Float superCdwInsuranceCostPerDay;
    @Expose
    @SerializedName("super_cdw_insurance_cost_per_week")
    private Float superCdwInsuranceCostPerWeek;
    @Expose
    @SerializedName("super_cdw_insurance_cost_per_month")
    private Float superCdwInsuranceCostPerMonth;

    /**
     * Android finds this field by its name CREATOR when it rebuilds a PriceTier from a parcel;
     * createFromParcel simply hands the parcel to the Parcel constructor.
     */
    public final static Parcelable.Creator<PriceTier> CREATOR = new Creator<PriceTier>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PriceTier createFromParcel(Parcel in) {
            return new PriceTier(in);
        }

        // Returns an array of the requested size with every slot null, for parcel code that
        // unpacks arrays of tiers.
        public PriceTier[] newArray(int size) {
            return (new PriceTier[size]);
        }

    };

    /**
     * Reads the 34 values in exactly the order writeToParcel wrote them. Each readValue returns
     * the value together with the type tag it was written with, so if one side adds, drops or
     * reorders a field, every later value shifts onto the wrong field and the casts fail with
     * ClassCastException.
     */
    public PriceTier(Parcel in) {
        this.code = ((String) in.readValue((String.class.getClassLoader())));
        this.country = ((String) in.readValue((String.class.getClassLoader())));
        this.currency = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.description = ((String) in.readValue((String.class.getClassLoader())));
        this.costPerMinute = ((Float) in.readValue((Float.class.getClassLoader())));
        this.costPerHour = ((Float) in.readValue((Integer.class.getClassLoader())));
        this.costPerDay = ((Float) in.readValue((Integer.class.getClassLoader())));
        this.costPerWeek = ((Float) in.readValue((Object.class.getClassLoader())));
        this.costPerMonth = ((Float) in.readValue((Object.class.getClassLoader())));
        this.kmCapacityPerHour = (Integer) in.readValue(Integer.class.getClassLoader());
        this.kmCapacityPerDay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.kmCapacityPerWeek = (Integer) in.readValue(Object.class.getClassLoader());
        this.kmCapacityPerMonth = (Integer) in.readValue(Object.class.getClassLoader());
        this.insuranceCostPerHour = (Float) in.readValue(Integer.class.getClassLoader());
        this.insuranceCostPerDay = (Float) in.readValue(Integer.class.getClassLoader());
        this.insuranceCostPerWeek = (Float) in.readValue(Object.class.getClassLoader());
        this.insuranceCostPerMonth = (Float) in.readValue(Object.class.getClassLoader());
        this.additionalPassengerCostPerHour = (Float) in.readValue(Object.class.getClassLoader());
        this.additionalPassengerCostPerDay = (Float) in.readValue(Object.class.getClassLoader());
        this.additionalPassengerCostPerWeek = (Float) in.readValue(Object.class.getClassLoader());
        this.additionalPassengerCostPerMonth = (Float) in.readValue(Object.class.getClassLoader());
        this.overMileageFee = (Float) in.readValue(Float.class.getClassLoader());
        this.deliveryCost = (Float) in.readValue(Integer.class.getClassLoader());
        this.delayedPenalty = (Float) in.readValue(Integer.class.getClassLoader());
        this.package3hFee = (Float) in.readValue(Object.class.getClassLoader());
        this.costPer3Month = (Float) in.readValue(Object.class.getClassLoader());
        this.costPer6Month = (Float) in.readValue(Object.class.getClassLoader());
        this.costPer9Month = (Float) in.readValue(Object.class.getClassLoader());
        this.booking = (Float) in.readValue(Object.class.getClassLoader());
        this.superCdwInsuranceCostPerHour = (Float) in.readValue(Object.class.getClassLoader());
        this.superCdwInsuranceCostPerDay = (Float) in.readValue(Object.class.getClassLoader());
        this.superCdwInsuranceCostPerWeek = (Float) in.readValue(Object.class.getClassLoader());
        this.superCdwInsuranceCostPerMonth = (Float) in.readValue(Object.class.getClassLoader());
    }

    /** The tier's code: the code of the vehicle category it prices. */
    public String getCode() {
        return code;
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists, then sets the
     * fields by reflection.
     */
    public PriceTier() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue writes a type tag before each value, including a tag for null, so null fields
     * survive the round trip. The order below is the contract the Parcel constructor reads by.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeValue(country);
        dest.writeValue(currency);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(costPerMinute);
        dest.writeValue(costPerHour);
        dest.writeValue(costPerDay);
        dest.writeValue(costPerWeek);
        dest.writeValue(costPerMonth);
        dest.writeValue(kmCapacityPerHour);
        dest.writeValue(kmCapacityPerDay);
        dest.writeValue(kmCapacityPerWeek);
        dest.writeValue(kmCapacityPerMonth);
        dest.writeValue(insuranceCostPerHour);
        dest.writeValue(insuranceCostPerDay);
        dest.writeValue(insuranceCostPerWeek);
        dest.writeValue(insuranceCostPerMonth);
        dest.writeValue(additionalPassengerCostPerHour);
        dest.writeValue(additionalPassengerCostPerDay);
        dest.writeValue(additionalPassengerCostPerWeek);
        dest.writeValue(additionalPassengerCostPerMonth);
        dest.writeValue(overMileageFee);
        dest.writeValue(deliveryCost);
        dest.writeValue(delayedPenalty);
        dest.writeValue(package3hFee);
        dest.writeValue(costPer3Month);
        dest.writeValue(costPer6Month);
        dest.writeValue(costPer9Month);
        dest.writeValue(booking);
        dest.writeValue(superCdwInsuranceCostPerHour);
        dest.writeValue(superCdwInsuranceCostPerDay);
        dest.writeValue(superCdwInsuranceCostPerWeek);
        dest.writeValue(superCdwInsuranceCostPerMonth);
    }
}
