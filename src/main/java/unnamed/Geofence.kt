package unnamed

import com.google.gson.annotations.SerializedName

/**
 * One polygon of a P2P boarding geofence: its corners as [latitude, longitude] pairs, and its fill
 * and stroke colours as hex digits without the leading '#' (e.g. "4000CAFF").
 */
data class Geofence(
    @SerializedName("coordinates") val coordinates: List<List<Double>>?,
    @SerializedName("fill_color") val fillColor: String?,
    @SerializedName("stroke_color") val strokeColor: String?
)
