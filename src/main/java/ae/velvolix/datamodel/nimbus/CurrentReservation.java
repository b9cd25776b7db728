/*
 * A reservation (trip) record that extends Fleet with booking, stopover, fuel, extension and
 * payment details. Gson fills it from JSON, and several fields accept both camelCase and
 * snake_case keys through @SerializedName alternates. The getters mostly return fields as read; a
 * few delegate to Fleet or FormatHelper. writeToParcel and the Parcel constructor move the fields
 * declared here in one fixed order, so both must change together. setState, setEndTime and
 * setDuration are the only mutators.
 */
package ae.velvolix.datamodel.nimbus;

import ae.velvolix.datamodel.Invoice;
import ae.velvolix.usecase.SumSubData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.Instant;

import java.util.Arrays;

import unnamed.FormatHelper;

public class CurrentReservation extends Fleet {

    @Expose
    @SerializedName(alternate = {"reservation_id", "id"}, value = "reservationId")
    private String reservationId;

    @Expose
    @SerializedName(alternate = "product_code", value = "productCode")
    private String productCode;

    @Expose
    @SerializedName(alternate = "product_type_code", value = "productTypeCode")
    private String productTypeCode;

    @Expose
    @SerializedName("is_cancellable")
    private boolean isCancellable;

    @Expose
    @SerializedName("is_cancelled")
    private boolean isCancelled;

    @Expose
    @SerializedName(alternate = "latest_event", value = "latestEvent")
    private String latestEvent;

    @Expose
    @SerializedName("latest_source")
    private String latestSource;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName(alternate = {"start_date", "start"}, value = "startDate")
    private String startDate;

    @Expose
    @SerializedName(alternate = {"end_date", "end"}, value = "endDate")
    private String endDate;

    @Expose
    @SerializedName("remarks")
    private String[] remarks;

    @Expose
    @SerializedName("3ds_url")
    private String url;

    @Expose
    @SerializedName("usage")
    private Usage usage;

    @Expose
    private String operation;

    @Expose
    private Object payload;

    @Expose
    private Object payment;

    @Expose
    private Invoice invoices;

    @Expose
    @SerializedName("show_ppm_extension_button")
    private boolean showPpmExtensionButton;

    @Expose
    @SerializedName("extended_date")
    private String extendedDate;

    @Expose
    @SerializedName("tenant_code")
    private String tenantCode;

    @Expose
    @SerializedName("is_free_floating")
    private boolean isFreeFloating;

    @Expose
    @SerializedName("limit")
    private String limit;

    @Expose
    @SerializedName("face_auth")
    private SumSubData faceAuth;

    /** The reservation's free-text note, shown on the trip detail screen. */
    @Expose
    @SerializedName("description")
    private String description;

    /** The subscription a monthly plan runs under; null when there is none. */
    @Expose
    @SerializedName("subscription")
    private Object subscription;
    /** The trip is running on the car (it was unlocked and not yet handed back). */
    @SerializedName("is_active")
    private boolean isActive;
    /** Ending the trip may first go through the hand-over (boarding) screen with the host. */
    @SerializedName("show_boarding")
    private boolean showBoarding;

    @Expose
    @SerializedName("stopover_details")
    private String stopoverDetails;

    @Expose
    @SerializedName("is_stopover_applicable")
    private boolean isStopoverApplicable;

    @Expose
    @SerializedName("is_stopover_running")
    private boolean isStopoverRunning;

    @Expose
    @SerializedName("fuel_details")
    private FuelDetail fuelDetail = null;

    @Expose
    @SerializedName("manual_extension")
    private ManualExtension p2pManualExtension;

    @Expose
    @SerializedName("is_paid_geofence_applicable")
    private boolean isPaidGeofenceApplicable = false;

    @Expose
    @SerializedName("duration")
    private String duration;

    /**
     * Bound from the "manual_extension" object. Its permission flag and its minimum and maximum
     * extension times come straight from the JSON, with no checks here.
     */
    public class ManualExtension {
        @Expose
        @SerializedName("is_allowed")
        public boolean isAllowed;

        @Expose
        @SerializedName("min_extension_time")
        public Instant minExtensionTime;

        @Expose
        @SerializedName("max_extension_time")
        public Instant maxExtensionTime;
    }

    /**
     * Gson builds instances through this constructor, so fuelDetail starts as null and
     * isPaidGeofenceApplicable as false. A JSON without those keys leaves them at these values.
     */
    public CurrentReservation() {
    }

    public String getState() {
        return state;
    }

    /** The older trip list marks its leading "no trip in progress" row with the state "none". */
    public void setState(String state) {
        this.state = state;
    }

    public String getFormattedStartDate() {
        // Passes the raw startDate text to FormatHelper.convertUtcToLocal; this class does no date
        // parsing of its own.
        return FormatHelper.convertUtcToLocal(startDate);
    }

    public String getFormattedEndDate() {
        return FormatHelper.convertUtcToLocal(endDate);
    }

    public String getProductTypeCode() {
        return productTypeCode;
    }

    /** The product code, "country:city:product" style; its first two parts name the geofence namespace. */
    public String getProductCode() {
        return productCode;
    }

    /** Ending the trip first checks fuel and the parking zone (paid geofence). */
    public boolean isPaidGeofenceApplicable() {
        return isPaidGeofenceApplicable;
    }

    public String getReservationId() {
        return reservationId;
    }

    /** The reservation's end, as the backend sends it (UTC date-time text). */
    public String getEndTime() {
        return endDate;
    }

    public void setEndTime(String endTime) {
        // Writes endDate, so getFormattedEndDate and the Parcel both reflect the new value.
        this.endDate = endTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        // Changes only this object; the new value reaches any later Parcel because duration is
        // written as it stands.
        this.duration = duration;
    }

    /** The reserved vehicle's id, its VIN. */
    public String getVehicleId() {
        // Delegates to Fleet's getVin; the reservation keeps no vehicle id of its own.
        return getVin();
    }

    /** The reserved vehicle's picture. */
    public String getCarImageUrl() {
        return getImageUrl();
    }

    /** The vehicle's region namespace, e.g. "sa:riyadh"; "" when unknown. */
    public String getCountry() {
        String namespace = getNamespace();
        // A null namespace from Fleet becomes "", so callers always get a non-null string.
        return namespace != null ? namespace : "";
    }

    /** The extension window of a manually extendable (P2P) reservation, or null. */
    public ManualExtension getExtensionInfo() {
        return p2pManualExtension;
    }

    /** The face-authentication (identity check) data of the reservation, or null. */
    public SumSubData getSumSubData() {
        return faceAuth;
    }

    public FuelDetail getFuelDetail() {
        return fuelDetail;
    }

    public String getDescription() {
        return description;
    }

    public Object getSubscription() {
        return subscription;
    }

    public boolean isActive() {
        // isActive and showBoarding carry no @Expose, unlike the fields around them, so a Gson
        // built with excludeFieldsWithoutExposeAnnotation leaves both false.
        return isActive;
    }

    public boolean canShowBoarding() {
        return showBoarding;
    }

    public boolean isCancellable() {
        return isCancellable;
    }

    /** A stopover may be started now. */
    public boolean isStopoverAvailable() {
        return isStopoverApplicable;
    }

    /** A stopover is running. */
    public boolean isOnStopover() {
        return isStopoverRunning;
    }

    /** A pay-per-minute reservation, which is extended through its own dialog. */
    public boolean isPpm() {
        return showPpmExtensionButton;
    }

    @Override
    public String toString() {
        // Covers only part of the state. tenantCode, limit, duration, description, subscription,
        // isActive, showBoarding, the fuel and extension details, and Fleet's fields are left out.
        return "CurrentReservation{" +
                "reservationId=" + reservationId +
                ", productCode='" + productCode + '\'' +
                ", productTypeCode='" + productTypeCode + '\'' +
                ", isCancellable=" + isCancellable +
                ", isCancelled=" + isCancelled +
                ", latestEvent='" + latestEvent + '\'' +
                ", latestSource='" + latestSource + '\'' +
                ", state='" + state + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", remarks=" + Arrays.toString(remarks) +
                ", url='" + url + '\'' +
                ", usage='" + usage + '\'' +
                ", operation='" + operation + '\'' +
                ", payload=" + payload +
                ", payment=" + payment +
                ", invoices=" + invoices +
                ", faceAuth=" + faceAuth +
                ", stopoverDetails=" + stopoverDetails +
                ", isStopoverApplicable=" + isStopoverApplicable +
                ", isStopoverRunning=" + isStopoverRunning +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the Parcel layout, and the constructor must read the same types in
        // the same sequence. Strings go through writeString, flags as one byte each, and nullable
        // objects through writeValue, which tags each value with its type so readValue can rebuild
        // it.
        dest.writeString(this.reservationId);
        dest.writeString(this.productCode);
        dest.writeString(this.productTypeCode);
        dest.writeByte((byte) (this.isCancellable ? 1 : 0));
        dest.writeByte((byte) (this.isCancelled ? 1 : 0));
        dest.writeString(this.latestEvent);
        dest.writeString(this.latestSource);
        dest.writeString(this.state);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeStringArray(this.remarks);
        dest.writeValue(this.url);
        dest.writeValue(this.usage);
        dest.writeValue(this.operation);
        dest.writeValue(this.payload);
        dest.writeValue(this.payment);
        dest.writeValue(this.invoices);
        dest.writeByte((byte) (this.showPpmExtensionButton ? 1 : 0));
        dest.writeString(this.extendedDate);
        dest.writeString(this.tenantCode);
        dest.writeByte((byte) (this.isFreeFloating ? 1 : 0));
        dest.writeString(this.limit);
        dest.writeValue(this.faceAuth);
        dest.writeString(this.stopoverDetails);
        dest.writeByte((byte) (this.isStopoverApplicable ? 1 : 0));
        dest.writeByte((byte) (this.isStopoverRunning ? 1 : 0));
        dest.writeValue(this.fuelDetail);
        dest.writeByte((byte) (this.isPaidGeofenceApplicable ? 1 : 0));
        dest.writeString(this.duration);
        dest.writeString(this.description);
        dest.writeValue(this.subscription);
        dest.writeByte((byte) (this.isActive ? 1 : 0));
        dest.writeByte((byte) (this.showBoarding ? 1 : 0));
    }

    public CurrentReservation(Parcel in) {
        this.reservationId = in.readString();
        this.productCode = in.readString();
        this.productTypeCode = in.readString();
        this.isCancellable = in.readByte() != 0;
        this.isCancelled = in.readByte() != 0;
        this.latestEvent = in.readString();
        this.latestSource = in.readString();
        this.state = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.remarks = in.createStringArray();
        // readValue returns the tagged type. Each cast assumes writeToParcel put that type in the
        // slot; a mismatch throws ClassCastException.
        this.url = (String) in.readValue(String.class.getClassLoader());
        this.usage = (Usage) in.readValue(Usage.class.getClassLoader());
        this.operation = (String) in.readValue(String.class.getClassLoader());
        this.payload = in.readValue(Object.class.getClassLoader());
        this.payment = in.readValue(Object.class.getClassLoader());
        this.invoices = (Invoice) in.readValue(Invoice.class.getClassLoader());
        this.showPpmExtensionButton = in.readByte() != 0;
        this.extendedDate = in.readString();
        this.tenantCode = in.readString();
        this.isFreeFloating = in.readByte() != 0;
        this.limit = in.readString();
        this.faceAuth = (SumSubData) in.readValue(SumSubData.class.getClassLoader());
        this.stopoverDetails = in.readString();
        this.isStopoverApplicable = in.readByte() != 0;
        this.isStopoverRunning = in.readByte() != 0;
        this.fuelDetail = (FuelDetail) in.readValue(FuelDetail.class.getClassLoader());
        // The last byte; duration follows it, as in writeToParcel.
        this.isPaidGeofenceApplicable = in.readByte() != 0;
        // duration, description and subscription come next, then the isActive and showBoarding
        // bytes, matching the tail of writeToParcel.
        this.duration = in.readString();
        this.description = in.readString();
        this.subscription = in.readValue(Object.class.getClassLoader());
        this.isActive = in.readByte() != 0;
        this.showBoarding = in.readByte() != 0;
    }

    /**
     * Lets the framework rebuild a reservation from a Parcel; newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<CurrentReservation> CREATOR = new Creator<CurrentReservation>() {
        @Override
        public CurrentReservation createFromParcel(Parcel source) {
            return new CurrentReservation(source);
        }

        @Override
        public CurrentReservation[] newArray(int size) {
            return new CurrentReservation[size];
        }
    };
}
