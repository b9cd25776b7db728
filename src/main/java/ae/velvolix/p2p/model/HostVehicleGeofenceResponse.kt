/*
 * Wraps GeofenceProperties parsed from the JSON key "data", extending BaseModel.
 */
package ae.velvolix.p2p.model

import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class HostVehicleGeofenceResponse(
        @SerializedName("data")
        var data: GeofenceProperties
) : BaseModel()
