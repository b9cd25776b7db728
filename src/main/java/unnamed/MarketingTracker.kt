package unnamed

import android.content.Context

/**
 * Marketing attribution tracker (first open, sign-up and funnel events, identified by event
 * tokens). Events are kept in memory and logged; no attribution server is called.
 */
object MarketingTracker {

    private val events = mutableListOf<String>()

    @Volatile
    private var initialized = false

    @Volatile
    var userId: String? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        initialized = true
    }

    /** Sent once, on the first start, with the country the user is in. */
    @JvmStatic
    fun trackFirstOpen(country: Any?) {
        record("first_open:" + (country ?: ""))
    }

    @JvmStatic
    fun trackEvent(token: String?) {
        if (!token.isNullOrEmpty()) record(token)
    }

    @JvmStatic
    fun track(token: String?) = trackEvent(token)

    @JvmStatic
    fun sendEvent(token: String?) = trackEvent(token)

    @JvmStatic
    fun identifyUser(id: String?) {
        userId = id
    }

    @JvmStatic
    fun trackedEvents(): List<String> = synchronized(events) { events.toList() }

    private fun record(event: String) {
        synchronized(events) { events.add(event) }
        Timber.FOREST.debug("marketing event %s", event)
    }
}
