package unnamed

import ae.velvolix.App
import ae.velvolix.utils.logEvent

/**
 * Booking events for the marketing SDK (Braze): the pairs become the event's properties. Nothing
 * is sent before the app has set up the SDK.
 */
object ReservationTracking {

    @JvmStatic
    fun track(event: String, vararg properties: Pair<String, Any?>) {
        App.braze?.logEvent(event, *properties)
    }
}
