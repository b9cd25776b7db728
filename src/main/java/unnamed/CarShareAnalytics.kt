package unnamed

import android.app.Activity

/** Session lifecycle events of the map screen, sent to the app's analytics. */
object SessionEvents {
    fun log(event: String) = Analytics.logEvent(event)
}

/** Names of the attribution (install/marketing) events that the map screen reports. */
object AttributionEvents {
    const val snapperOpen = "snapper_open"
}

/**
 * Reports attribution events through the app's tracking helper; each pair becomes one event
 * property.
 */
object AttributionLogger {
    fun logEvent(event: String, vararg properties: Pair<String, Any?>) =
        TrackingHelper.track(event, *properties)
}

/** The booking funnel: each step the user reaches on the way to a reservation. */
object FunnelAnalytics {
    class Tracker {
        fun trackStep(step: String) = Analytics.logEvent("funnel_step", KeyValuePair.of("step", step))
    }
}

/**
 * Applies the app's window look to the map activity: light status bar icons over the app's
 * primary color.
 */
class ThemeSetup(private val activity: Activity) {
    fun setup() {
        val window = activity.window ?: return
        window.statusBarColor = androidx.core.content.ContextCompat.getColor(activity, ae.velvolix.R.color.colorPrimary)
    }
}
