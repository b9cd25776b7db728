package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One vehicle category of the pricing data ("categories" of PricingResponse): its code, display
 * name, the group (tab) it is listed under, the country it belongs to, its status ("ACTIVE" /
 * "INACTIVE") and its image and icon. {@code selected} is screen state only (the category filter's
 * check mark) and is never read from or written to JSON.
 */
public class VehicleCategory {
    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName(value = "group_name", alternate = {"groupName"})
    private String groupName;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName(value = "image_url", alternate = {"imageUrl"})
    private String imageUrl;

    @Expose
    @SerializedName(value = "icon_code", alternate = {"iconCode"})
    private String iconCode;

    private transient boolean selected;

    public VehicleCategory() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
