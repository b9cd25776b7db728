package unnamed

import com.google.gson.annotations.SerializedName

/** Asks for the delivery start time slots of one tenant's vehicle. */
data class TimeSlotsRequest(
    @SerializedName("tenant_code") val tenantCode: String?,
    @SerializedName("namespace") val namespace: String?
)
