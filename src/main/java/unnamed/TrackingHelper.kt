package unnamed

import ae.velvolix.utils.eventProperties
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Funnel and product events for Firebase Analytics (through AnalyticsTracker, which adds the user
 * properties), and attribution events for Adjust by token. The extra arguments (pairs, maps)
 * become the event's parameters.
 */
object TrackingHelper {

    @JvmStatic
    fun track(event: String, vararg params: Any?) = AnalyticsTracker.trackEvent(event, *eventProperties(*params))

    @JvmStatic
    fun trackEvent(event: String, vararg params: Any?) = AnalyticsTracker.trackEvent(event, *eventProperties(*params))

    @JvmStatic
    fun logEvent(event: String, vararg params: Any?) = AnalyticsTracker.trackEvent(event, *eventProperties(*params))

    @JvmStatic
    fun pushEvent(event: String, vararg params: Any?) = AnalyticsTracker.trackEvent(event, *eventProperties(*params))

    @JvmStatic
    fun trackScreen(screen: String) = AnalyticsTracker.trackEvent(screen)

    /** Sends the Adjust event with this token; a null or blank token sends nothing. */
    @JvmStatic
    fun trackAdjust(token: String?) {
        if (!token.isNullOrBlank()) Adjust.trackEvent(AdjustEvent(token))
    }

    /** Sends the Adjust event with this token, each pair as a callback parameter; a null or blank token sends nothing. */
    @JvmStatic
    fun trackAdjustWithProperties(token: String?, vararg properties: Pair<String, String>) {
        if (token.isNullOrBlank()) return
        val event = AdjustEvent(token)
        properties.forEach { (key, value) -> event.addCallbackParameter(key, value) }
        Adjust.trackEvent(event)
    }
}
