package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Product pricing and display details. Only typeCode carries Gson annotations, mapped from
 * "type_code". Parcel fields are read by position, so writeToParcel and the Parcel constructor
 * must match field for field.
 */
public class ProductDetail implements Parcelable {

    @Expose
    @SerializedName("type_code")
    private String typeCode;
    private String displayName;
    private String actualName;
    private String code;
    private String productCode;
    private String currency;
    private String namespace;
    /**
     * Costs are boxed Float so that a missing price stays null instead of becoming 0.
     */
    private Float actualCost;
    private Float insuranceCost;
    private Float deliveryCost;
    private Float delayedCost;
    private Float package3hFee;
    private Float additionalPassengerCostPerHour;
    private Float additionalPassengerCostPerDay;
    private Float additionalPassengerCostPerWeek;
    private Float additionalPassengerCostPerMonth;
    private String limit;
    private String listingEndAt;
    private String timeUnit;
    private String template;
    private String title;
    private DurationInput duration;

    public ProductDetail() {
    }

    public void setActualName(String actualName) {
        this.actualName = actualName;
    }

    public void setAdditionalPassengerCostPerDay(Float additionalPassengerCostPerDay) {
        this.additionalPassengerCostPerDay = additionalPassengerCostPerDay;
    }

    public void setAdditionalPassengerCostPerHour(Float additionalPassengerCostPerHour) {
        this.additionalPassengerCostPerHour = additionalPassengerCostPerHour;
    }

    public void setAdditionalPassengerCostPerMonth(Float additionalPassengerCostPerMonth) {
        this.additionalPassengerCostPerMonth = additionalPassengerCostPerMonth;
    }

    public void setAdditionalPassengerCostPerWeek(Float additionalPassengerCostPerWeek) {
        this.additionalPassengerCostPerWeek = additionalPassengerCostPerWeek;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDelayedCost(Float delayedCost) {
        this.delayedCost = delayedCost;
    }

    public void setDeliveryCost(Float deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(DurationInput duration) {
        this.duration = duration;
    }

    public void setInsuranceCost(Float insuranceCost) {
        this.insuranceCost = insuranceCost;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setListingEndAt(String listingEndAt) {
        this.listingEndAt = listingEndAt;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setPackage3hFee(Float package3hFee) {
        this.package3hFee = package3hFee;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public Float getActualCost() {
        return actualCost;
    }

    public String getActualName() {
        return actualName;
    }

    public Float getAdditionalPassengerCostPerDay() {
        return additionalPassengerCostPerDay;
    }

    public Float getAdditionalPassengerCostPerHour() {
        return additionalPassengerCostPerHour;
    }

    public Float getAdditionalPassengerCostPerMonth() {
        return additionalPassengerCostPerMonth;
    }

    public Float getAdditionalPassengerCostPerWeek() {
        return additionalPassengerCostPerWeek;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public Float getDelayedCost() {
        return delayedCost;
    }

    public Float getDeliveryCost() {
        return deliveryCost;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DurationInput getDuration() {
        return duration;
    }

    public Float getInsuranceCost() {
        return insuranceCost;
    }

    public String getLimit() {
        return limit;
    }

    public String getListingEndAt() {
        return listingEndAt;
    }

    public String getNamespace() {
        return namespace;
    }

    public Float getPackage3hFee() {
        return package3hFee;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTemplate() {
        return template;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Matches "full" with case counted. A null timeUnit gives false.
     */
    public boolean isFullTimeUnit() {
        return timeUnit != null && timeUnit.equals("full");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeCode);
        dest.writeString(this.displayName);
        dest.writeString(this.actualName);
        dest.writeString(this.code);
        dest.writeString(this.productCode);
        dest.writeString(this.currency);
        dest.writeString(this.namespace);
        // Each nullable Float is written as a presence byte, and the value follows only if
        // present. For example, null writes a single 0 byte, and 12.5f writes 1 and then the float
        // 12.5. The reader must take exactly the same bytes, or every later field shifts.
        if (this.actualCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.actualCost);
        }
        if (this.insuranceCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.insuranceCost);
        }
        if (this.deliveryCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.deliveryCost);
        }
        if (this.delayedCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.delayedCost);
        }
        if (this.package3hFee == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.package3hFee);
        }
        if (this.additionalPassengerCostPerHour == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.additionalPassengerCostPerHour);
        }
        if (this.additionalPassengerCostPerDay == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.additionalPassengerCostPerDay);
        }
        if (this.additionalPassengerCostPerWeek == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.additionalPassengerCostPerWeek);
        }
        if (this.additionalPassengerCostPerMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.additionalPassengerCostPerMonth);
        }
        // These strings come after all nine cost flags in both methods. writeString accepts null.
        dest.writeString(this.limit);
        dest.writeString(this.listingEndAt);
        dest.writeString(this.timeUnit);
        dest.writeString(this.template);
        dest.writeString(this.title);
        // writeValue stores a type tag first, so a null duration reads back as null. A non-null
        // DurationInput must be a type Parcel can write, such as Parcelable or Serializable, or
        // writeValue throws.
        dest.writeValue(this.duration);
    }

    /**
     * namespace must be non-null here, or this throws NullPointerException. The "sa:" prefix check
     * counts case.
     */
    public boolean isSaNamespace() {
        return namespace.startsWith("sa:");
    }

    /**
     * A product that is booked on request (the owner confirms it) rather than instantly: the
     * long-term listings, whose end is listingEndAt.
     */
    public boolean isOnRequest() {
        return "long_term_limited".equals(typeCode);
    }

    /**
     * The && chain stops early, so typeCode is used only when timeUnit equals "m" in any case, and
     * it must then be non-null. The typeCode match counts case.
     */
    public boolean isMonthlyUnlimited() {
        return timeUnit != null && timeUnit.equalsIgnoreCase("m") && typeCode.equals("long_term_unlimited");
    }

    public void setActualCost(Float actualCost) {
        this.actualCost = actualCost;
    }

    public ProductDetail(Parcel in) {
        this.typeCode = in.readString();
        this.displayName = in.readString();
        this.actualName = in.readString();
        this.code = in.readString();
        this.productCode = in.readString();
        this.currency = in.readString();
        this.namespace = in.readString();
        // A zero flag means null and no float follows. Any other byte means a float follows. Keep
        // this sequence in step with writeToParcel.
        this.actualCost = in.readByte() == 0 ? null : in.readFloat();
        this.insuranceCost = in.readByte() == 0 ? null : in.readFloat();
        this.deliveryCost = in.readByte() == 0 ? null : in.readFloat();
        this.delayedCost = in.readByte() == 0 ? null : in.readFloat();
        this.package3hFee = in.readByte() == 0 ? null : in.readFloat();
        this.additionalPassengerCostPerHour = in.readByte() == 0 ? null : in.readFloat();
        this.additionalPassengerCostPerDay = in.readByte() == 0 ? null : in.readFloat();
        this.additionalPassengerCostPerWeek = in.readByte() == 0 ? null : in.readFloat();
        this.additionalPassengerCostPerMonth = in.readByte() == 0 ? null : in.readFloat();
        this.limit = in.readString();
        this.listingEndAt = in.readString();
        this.timeUnit = in.readString();
        this.template = in.readString();
        this.title = in.readString();
        // The class loader lets readValue find DurationInput.
        this.duration = (DurationInput) in.readValue(DurationInput.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProductDetail> CREATOR = new Parcelable.Creator<ProductDetail>() {
        @Override
        public ProductDetail createFromParcel(Parcel source) {
            return new ProductDetail(source);
        }

        @Override
        public ProductDetail[] newArray(int size) {
            return new ProductDetail[size];
        }
    };
}
