/*
 * Body naming a tenant and a reservation, serialized by Gson with snake_case keys.
 */
package ae.velvolix.datamodel.nimbus

import com.google.gson.annotations.SerializedName

data class EndTimeSlotRequest(

    @SerializedName("tenant_code")
    val tenantCode: String,

    @SerializedName("reservation_id")
    val reservationId: Long

)
