package unnamed

import com.google.gson.annotations.SerializedName

/** Asks whether the vehicle of a running reservation may be parked where it stands. */
data class GeofenceCheckRequest(@SerializedName("reservation_id") val reservationId: Long)
