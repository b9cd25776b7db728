/*
 * Gson model of a pricing reply: the categories and pricing_tiers JSON arrays fill two lists, and
 * only categories has a getter.
 */
package unnamed;

import ae.velvolix.datamodel.nimbus.PriceTier;
import ae.velvolix.datamodel.nimbus.VehicleCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PricingResponse {
    public List<VehicleCategory> getVehicleCategories() {
        return this.vehicleCategories;
    }

    @Expose
    @SerializedName("categories")
    private List<VehicleCategory> vehicleCategories = null;
    @Expose
    @SerializedName("pricing_tiers")
    private List<PriceTier> priceTiers = null;
}
