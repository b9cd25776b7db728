package unnamed

import ae.velvolix.datamodel.nimbus.Fleet
import ae.velvolix.datamodel.nimbus.FleetInfo
import ae.velvolix.utils.eventProperties
import ae.velvolix.utils.fanOutEvent
import android.content.Context
import androidx.lifecycle.LiveData
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.java.KoinJavaComponent

/**
 * Screen and action events of the older screens. The marketing SDK instance comes from Koin; each
 * event goes to it, to Firebase Analytics and, when the event has an Adjust token, to Adjust. The
 * properties may be AppboyProperties, pairs, maps, a Bundle or the current country.
 */
object Analytics {

    val instance: Analytics
        get() = this

    @JvmStatic
    fun logEvent(event: String) = log(event, null)

    @JvmStatic
    fun logEvent(event: String, properties: Any?) = log(event, properties)

    /** Java call form with the default-argument mask: bit 2 set means "no properties". */
    @JvmStatic
    fun logEvent(self: Analytics, event: String, properties: Any?, mask: Int, marker: Any?) =
        log(event, if (mask and 2 != 0) null else properties)

    @JvmStatic
    @JvmName("logEvent\$default")
    fun logEventDefault(self: Analytics, event: String, properties: Any?, mask: Int, marker: Any?) =
        log(event, if (mask and 2 != 0) null else properties)

    @JvmStatic
    fun logEventWithProperties(event: String, properties: Any?) = log(event, properties)

    @JvmStatic
    fun logScreen(screen: String, properties: Any?) = log(screen, properties)

    @JvmStatic
    fun track(event: String) = log(event, null)

    @JvmStatic
    fun trackEvent(event: String) = log(event, null)

    @JvmStatic
    fun trackEvent(event: String, properties: Any?) = log(event, properties)

    @JvmStatic
    @JvmName("trackEvent\$default")
    fun trackEventDefault(self: Analytics, event: String, properties: Any?, mask: Int, marker: Any?) =
        log(event, if (mask and 2 != 0) null else properties)

    @JvmStatic
    fun trackScreen(screen: String) = log(screen, null)

    @JvmStatic
    fun trackWithProperties(event: String, properties: Any?) = log(event, properties)

    @JvmStatic
    fun trackEventWithParams(event: String, properties: Any?) = log(event, properties)

    @JvmStatic
    fun trackEventWithProperties(event: String, properties: Any?) = log(event, properties)

    /** The properties every screen event starts from: none of its own. */
    @JvmStatic
    fun defaultParams(): AppboyProperties = AppboyProperties()

    /**
     * A vehicle event carries the vehicle's vin, make, name and category. The vehicle may be a
     * Fleet, a FleetInfo or a LiveData holding one; without one the event goes out bare.
     */
    @JvmStatic
    fun logVehicleEvent(event: String, vehicle: Any?) = log(event, vehicleProperties(vehicle))

    /** "booking_start" with the vehicle's properties and the chosen booking type. */
    @JvmStatic
    fun logBookingStart(vehicle: Any?, bookingType: Any?) =
        log("booking_start", listOf(vehicleProperties(vehicle), "booking_type" to bookingType))

    /**
     * Starts analytics afresh for a newly signed-in user: Firebase drops the data collected so far
     * and issues a new app instance id.
     */
    @JvmStatic
    fun reset() {
        try {
            FirebaseAnalytics.getInstance(KoinJavaComponent.get<Context>(Context::class.java))
                .resetAnalyticsData()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    private fun log(event: String, properties: Any?) {
        fanOutEvent(KoinJavaComponent.get(Appboy::class.java), event, eventProperties(properties))
    }

    private fun vehicleProperties(vehicle: Any?): Map<String, String?> {
        val fleet = when (vehicle) {
            is Fleet -> vehicle
            is FleetInfo -> vehicle.fleet
            is LiveData<*> -> return vehicleProperties(vehicle.value)
            else -> null
        } ?: return emptyMap()
        return linkedMapOf(
            "vin" to fleet.vin,
            "make" to fleet.make,
            "name" to fleet.name,
            "category_code" to fleet.categoryCode,
        )
    }
}

/** Logs the event to the same places as Analytics, never with the location attached. */
fun Appboy.logEventSimple(event: String) = AnalyticsLogger.logEventSimple(this, event)
