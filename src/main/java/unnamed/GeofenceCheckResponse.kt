package unnamed

import ae.velvolix.datamodel.nimbus.FuelDetailData
import com.google.gson.annotations.SerializedName

/** Answer of the parking check at the end of a trip. */
class GeofenceCheckResponse(@SerializedName("data") val data: Data) : BaseModel() {

    /**
     * [isFuelRequired] means the tank must be refilled before the trip may end; [zoneName] names
     * the zone the vehicle stands in; [fee] describes the charge that applies, if any.
     */
    data class Data(
        @SerializedName("is_fuel_required") val isFuelRequired: Boolean,
        @SerializedName("zone_name") val zoneName: String?,
        @SerializedName("fee") val fee: FuelDetailData?
    )
}
