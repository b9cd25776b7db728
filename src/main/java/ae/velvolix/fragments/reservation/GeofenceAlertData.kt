/*
 * Holds an image and a text for a geofence alert; either may be null.
 */
package ae.velvolix.fragments.reservation

data class GeofenceAlertData(
    val img: String?,
    val text: String?
)
