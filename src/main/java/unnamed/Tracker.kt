package unnamed

import android.location.Location

/**
 * The user's position for screens that sort or measure by distance (the latest fix the location
 * cache holds, null before the first one), and a shortcut to log an analytics event by name.
 */
class Tracker(private val locationCache: LocationCache) {

    val currentLocation: Location?
        get() = locationCache.locationUpdates.replayCache.lastOrNull()

    companion object {
        @JvmStatic
        fun track(event: String) {
            TrackingHelper.track(event)
        }
    }
}
