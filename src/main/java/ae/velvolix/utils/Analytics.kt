package ae.velvolix.utils

import com.appboy.Appboy

/**
 * Screen and action events of the newer screens, which hold the marketing SDK instance themselves.
 * Every method logs to the same three places as [logEvent]; the extra arguments (pairs, maps,
 * properties) become the event's properties.
 */
object Analytics {

    @JvmStatic
    fun logEvent(appboy: Appboy, event: String, vararg properties: Any?) =
        fanOutEvent(appboy, event, eventProperties(*properties))

    @JvmStatic
    fun logEventWithParams(appboy: Appboy, event: String, vararg properties: Any?) =
        fanOutEvent(appboy, event, eventProperties(*properties))

    @JvmStatic
    fun logAppboyEvent(appboy: Appboy, event: String) = fanOutEvent(appboy, event, emptyArray())

    @JvmStatic
    fun logCustomEvent(appboy: Appboy, event: String) = fanOutEvent(appboy, event, emptyArray())

    @JvmStatic
    fun logScreen(appboy: Appboy, screen: String) = fanOutEvent(appboy, screen, emptyArray())

    @JvmStatic
    fun trackScreen(appboy: Appboy, screen: String) = fanOutEvent(appboy, screen, emptyArray())

    @JvmStatic
    fun track(appboy: Appboy, event: String, vararg properties: Any?) =
        fanOutEvent(appboy, event, eventProperties(*properties))

    @JvmStatic
    fun trackEvent(appboy: Appboy, event: String, vararg properties: Any?) =
        fanOutEvent(appboy, event, eventProperties(*properties))

    @JvmStatic
    fun trackWithParams(appboy: Appboy, event: String, vararg properties: Any?) =
        fanOutEvent(appboy, event, eventProperties(*properties))
}
