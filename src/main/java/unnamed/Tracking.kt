package unnamed

/** The app's event tracking seen as a service that screens inject. */
object Tracking {

    /** Sends one event with its properties (name to value pairs). */
    interface TrackingService {
        fun track(event: String, vararg properties: Pair<String, Any?>)
    }

    /** The service Koin hands out: events go to the tracking SDK through TrackingHelper. */
    class AppTrackingService : TrackingService {
        override fun track(event: String, vararg properties: Pair<String, Any?>) {
            TrackingHelper.pushEvent(event, *properties)
        }
    }
}
