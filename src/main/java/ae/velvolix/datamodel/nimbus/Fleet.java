/*
 * Describes one vehicle, read by Gson from the JSON keys named on each field, several of which
 * accept alternate spellings. It moves between Android components as a Parcel. Position prefers
 * the vehicle's own coordinates and falls back to the GPS unit's, for each axis on its own. The
 * category name, image and icon are set through setters after parsing. writeToParcel carries them
 * with every other field, in the order the Parcel constructor reads them. Equality and hashing go
 * by instance identity, and clone makes a shallow copy.
 */
package ae.velvolix.datamodel.nimbus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fleet implements Parcelable, Cloneable {

    public static final Creator<Fleet> CREATOR = new Creator<Fleet>() {
        @Override
        public Fleet createFromParcel(Parcel source) {
            return new Fleet(source);
        }

        @Override
        public Fleet[] newArray(int size) {
            return new Fleet[size];
        }
    };
    /**
     * Gson builds a Fleet through the no-argument constructor, so this "default" holds when the
     * JSON has no "icon_template". A parcelled Fleet instead takes whatever value was written,
     * even null.
     */
    @Expose
    @SerializedName("icon_template")
    private String template = "default";
    /**
     * Stays null unless the JSON carries a "tag" object.
     */
    @Expose
    @SerializedName("tag")
    private MarkerTag tag = null;
    /**
     * alternate lets Gson accept either the camelCase or the snake_case key; if an object holds
     * more than one of them, the last one parsed wins.
     */
    @Expose
    @SerializedName(value = "plateNumber", alternate = {"plate_number"})
    private String plateNumber;
    @Expose
    @SerializedName(value = "categoryCode", alternate = {"category_code", "vehicle_category_code", "vehicleCategoryCode"})
    private String categoryCode;
    @Expose
    @SerializedName("namespace")
    private String namespace;
    @Expose
    @SerializedName("battery_voltage")
    private Integer batteryVoltage;
    @Expose
    @SerializedName("device_id")
    private String deviceId;
    @Expose
    @SerializedName("fuel_level")
    private Integer fuelLevel;
    @Expose
    @SerializedName("gps_longitude")
    private Double gpsLongitude;
    @Expose
    @SerializedName("gps_latitude")
    private Double gpsLatitude;
    /**
     * Boxed Doubles, so a missing vehicle coordinate is null rather than 0.0; that null is what
     * makes the getters fall back to the GPS value.
     */
    @Expose
    @SerializedName("vehicle_latitude")
    private Double vehicleLatitude;
    @Expose
    @SerializedName("vehicle_longitude")
    private Double vehicleLongitude;
    @Expose
    @SerializedName("vin")
    private String vin;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("icon_code")
    private String iconCode;
    /**
     * A primitive, so an absent key reads as false; it is the only field parcelled as a raw byte
     * rather than through writeValue.
     */
    @Expose
    @SerializedName("has_automatic_campaign")
    private boolean hasAutomaticCampaign;
    @Expose
    @SerializedName("product_type_text")
    private String productTypeText;
    @Expose
    @SerializedName("category_icon_code")
    private String categoryIconCode;
    @Expose
    @SerializedName("fuel")
    private String fuel;
    @Expose
    @SerializedName("make")
    private String make;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("icon_parameters")
    private FleetTemplateDetail templateDetail;
    @Expose
    @SerializedName("proximity")
    private String proximity;
    @Expose
    @SerializedName("body_type")
    private String bodyType;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("price")
    private PriceDetail price;

    @Expose
    @SerializedName(value = "display_type", alternate = {"displayType"})
    private String displayType;

    @Expose
    @SerializedName(value = "super_group_name", alternate = {"superGroupName"})
    private String superGroupName;

    @Expose
    @SerializedName(value = "product_type", alternate = {"productType"})
    private String productType;

    /**
     * The category's name, image and icon, filled from the cached pricing categories
     * (ProductTypeFormatter.applyVehicleData), not sent by the fleet call.
     */
    @Expose
    @SerializedName("category_name")
    private String categoryName;

    @Expose
    @SerializedName("category_image_url")
    private String categoryImageUrl;

    @Expose
    @SerializedName("category_icon")
    private String categoryIcon;

    public Fleet(Parcel in) {
        // Every field uses readValue, which restores a written null as null, in the same order
        // writeToParcel writes them. If the two orders drifted apart, a cast here would meet a
        // value of another type and throw ClassCastException.
        plateNumber = (String) in.readValue(String.class.getClassLoader());
        categoryCode = (String) in.readValue(String.class.getClassLoader());
        namespace = (String) in.readValue(String.class.getClassLoader());
        batteryVoltage = (Integer) in.readValue(Integer.class.getClassLoader());
        deviceId = (String) in.readValue(String.class.getClassLoader());
        fuelLevel = (Integer) in.readValue(Integer.class.getClassLoader());
        gpsLongitude = (Double) in.readValue(Double.class.getClassLoader());
        gpsLatitude = (Double) in.readValue(Double.class.getClassLoader());
        vehicleLatitude = (Double) in.readValue(Double.class.getClassLoader());
        vehicleLongitude = (Double) in.readValue(Double.class.getClassLoader());
        vin = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        imageUrl = (String) in.readValue(String.class.getClassLoader());
        iconCode = (String) in.readValue(String.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel stores.
        hasAutomaticCampaign = in.readByte() != 0;
        productTypeText = (String) in.readValue(String.class.getClassLoader());
        categoryIconCode = (String) in.readValue(String.class.getClassLoader());
        fuel = (String) in.readValue(String.class.getClassLoader());
        make = (String) in.readValue(String.class.getClassLoader());
        city = (String) in.readValue(String.class.getClassLoader());
        // template is replaced here by the parcelled value, so the "default" initial value does
        // not survive, even when a null was written.
        template = (String) in.readValue(String.class.getClassLoader());
        templateDetail = (FleetTemplateDetail) in.readValue(FleetTemplateDetail.class.getClassLoader());
        proximity = (String) in.readValue(String.class.getClassLoader());
        bodyType = (String) in.readValue(String.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        price = (PriceDetail) in.readValue(PriceDetail.class.getClassLoader());
        tag = (MarkerTag) in.readValue(MarkerTag.class.getClassLoader());
        displayType = (String) in.readValue(String.class.getClassLoader());
        superGroupName = (String) in.readValue(String.class.getClassLoader());
        productType = (String) in.readValue(String.class.getClassLoader());
        categoryName = (String) in.readValue(String.class.getClassLoader());
        categoryImageUrl = (String) in.readValue(String.class.getClassLoader());
        categoryIcon = (String) in.readValue(String.class.getClassLoader());

    }

    /**
     * Leaves every field at its initial value: template "default", hasAutomaticCampaign false,
     * everything else null.
     */
    public Fleet() {
    }

    public String getBodyType() {
        return bodyType;
    }

    /** The marker template name ("default" unless the fleet call names another). */
    public String getTemplate() {
        return template;
    }

    /** The texts shown on the vehicle's marker card (the "icon_parameters"), or null. */
    public FleetTemplateDetail getTemplateDetail() {
        return templateDetail;
    }

    /** The vehicle's latitude: its own reported position, else its GPS unit's. */
    public Double getLatitude() {
        return vehicleLatitude != null ? vehicleLatitude : gpsLatitude;
    }

    /** The vehicle's longitude: its own reported position, else its GPS unit's. */
    public Double getLongitude() {
        return vehicleLongitude != null ? vehicleLongitude : gpsLongitude;
    }

    /** The key of the vehicle's map marker icon. */
    public String getMarkerIcon() {
        return iconCode;
    }

    /** How the vehicle is shown on the map, e.g. "OFFER". */
    public String getDisplayType() {
        return displayType;
    }

    public String getSuperGroupName() {
        return superGroupName;
    }

    public String getProductType() {
        return productType;
    }

    /** The vehicle's region namespace, e.g. "ae:dubai" or "sa:riyadh". */
    public String getRegionCode() {
        return namespace;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    /**
     * Object.clone copies the fields shallowly, so templateDetail, price and tag are shared with
     * the copy, not duplicated. Because the class implements Cloneable, this call does not throw.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getCategoryIconCode() {
        return categoryIconCode;
    }

    public String getCurrency() {
        return this.currency;
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to Object.equals, so two Fleets are equal only when they are the same
        // instance, whatever their fields hold.
        return super.equals(obj);
    }

    public Integer getFuelLevel() {
        return fuelLevel;
    }

    public Double getGpsLatitude() {
        return this.gpsLatitude;
    }

    public Double getGpsLongitude() {
        return this.gpsLongitude;
    }

    @Override
    public int hashCode() {
        // Identity hash, in step with the identity-based equals above.
        return super.hashCode();
    }

    public String getIconCode() {
        return iconCode;
    }

    public String getImageUrl() {
        // Never returns null: a missing image URL comes back as an empty string.
        return this.imageUrl != null ? this.imageUrl : "";
    }

    public String getMake() {
        return make;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public PriceDetail getPrice() {
        return this.price;
    }

    public String getProductTypeText() {
        return this.productTypeText;
    }

    public String getProximity() {
        return this.proximity;
    }

    public MarkerTag getTag() {
        return tag;
    }

    public String getVin() {
        return vin;
    }

    /**
     * These setters replace parsed values in place. A clone holds its own field references, so
     * setting a field on a clone leaves the original unchanged.
     */
    public void setCategoryIconCode(String categoryIconCode) {
        this.categoryIconCode = categoryIconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads; a new field must go into both at the
        // same position.
        dest.writeValue(plateNumber);
        dest.writeValue(categoryCode);
        dest.writeValue(namespace);
        dest.writeValue(batteryVoltage);
        dest.writeValue(deviceId);
        dest.writeValue(fuelLevel);
        dest.writeValue(gpsLongitude);
        dest.writeValue(gpsLatitude);
        dest.writeValue(vehicleLatitude);
        dest.writeValue(vehicleLongitude);
        dest.writeValue(vin);
        dest.writeValue(name);
        dest.writeValue(imageUrl);
        dest.writeValue(iconCode);
        // Written as one byte, 1 for true and 0 for false, paired with readByte in the
        // constructor.
        dest.writeByte((byte) (hasAutomaticCampaign ? 1 : 0));
        dest.writeValue(productTypeText);
        dest.writeValue(categoryIconCode);
        dest.writeValue(fuel);
        dest.writeValue(make);
        dest.writeValue(city);
        dest.writeValue(template);
        dest.writeValue(templateDetail);
        dest.writeValue(proximity);
        dest.writeValue(bodyType);
        dest.writeValue(currency);
        dest.writeValue(price);
        dest.writeValue(tag);
        dest.writeValue(displayType);
        dest.writeValue(superGroupName);
        dest.writeValue(productType);
        // The category fields set after parsing are parcelled too, so a Fleet passed on keeps
        // them.
        dest.writeValue(categoryName);
        dest.writeValue(categoryImageUrl);
        dest.writeValue(categoryIcon);
    }
}
