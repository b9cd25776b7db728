/*
 * Wraps the Slots object found under the JSON "data" key of the slots response.
 */
package ae.velvolix.lease.datamodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.BaseModel

data class SlotsApiResponse(
    @Expose
    @SerializedName("data")
    var slots: Slots
) : BaseModel()
