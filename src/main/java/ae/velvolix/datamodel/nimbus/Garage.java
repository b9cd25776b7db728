package ae.velvolix.datamodel.nimbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "garage" object of a customer: the vehicles registered to the customer's own account.
 * UserSession.hasVehicle only asks whether the list holds any, so the entries are kept as Gson
 * reads them.
 */
public class Garage {
    @Expose
    @SerializedName("vehicles")
    private List<Object> vehicles;

    public List<Object> getVehicles() {
        return vehicles;
    }
}
