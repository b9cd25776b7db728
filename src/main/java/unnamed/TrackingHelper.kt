package unnamed

import ae.velvolix.App
import ae.velvolix.datamodel.nimbus.User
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

    /** Marks the start of a funnel session (e.g. a lease order) with the session's id. */
    @JvmStatic
    fun trackSession(sessionId: String) = AnalyticsTracker.trackEvent("session", *eventProperties("session_id" to sessionId))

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

    /**
     * Sets the user's login id and names as analytics user properties, as the events do; like them
     * it sends nothing from debug or internal builds, and a user without a customer changes nothing.
     */
    @JvmStatic
    fun update(user: User?) {
        if (DebugFlags.isDebugBuild() || DebugFlags.isInternalBuild()) return
        val customer = user?.customer ?: return
        val analytics = App.firebaseAnalytics ?: return
        analytics.setUserProperty("user_login_id", customer.login)
        analytics.setUserProperty("user_first_name", customer.formattedFirstName)
        analytics.setUserProperty("user_last_name", customer.formattedLastName)
    }
}
