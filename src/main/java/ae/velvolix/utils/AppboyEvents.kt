package ae.velvolix.utils

import android.os.Bundle
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties
import unnamed.AnalyticsLogger

/**
 * Logs the event to the marketing SDK (with the last known location), Firebase Analytics and, when
 * the event has an Adjust token, Adjust; the pairs become the event's properties.
 */
fun Appboy.logEvent(event: String, vararg properties: Pair<String, Any?>) =
    fanOutEvent(this, event, eventProperties(*properties))

fun Appboy.logEventWithProperty(event: String, vararg properties: Pair<String, Any?>) =
    fanOutEvent(this, event, eventProperties(*properties))

/** A screen view goes out as an event named after the screen, without properties. */
fun Appboy.logScreen(screen: String) = fanOutEvent(this, screen, emptyArray())

/** Without properties the event goes out with the location; with them, with the properties. */
internal fun fanOutEvent(appboy: Appboy, event: String, properties: Array<Pair<String, String>>) {
    if (properties.isEmpty()) {
        AnalyticsLogger.logEvent(appboy, event)
    } else {
        AnalyticsLogger.logEventWithProperties(appboy, event, *properties)
    }
}

/**
 * Flattens what callers hand over as event properties into key/value text pairs, in order: pairs,
 * maps, AppboyProperties, Bundles, and arrays or lists of these. A bare enum value (the country
 * that CountryCodeProvider gives) becomes "country_code". Null values and other objects are left
 * out.
 */
internal fun eventProperties(vararg sources: Any?): Array<Pair<String, String>> {
    val out = ArrayList<Pair<String, String>>()
    fun add(key: Any?, value: Any?) {
        if (key != null && value != null) out.add(key.toString() to value.toString())
    }
    fun collect(source: Any?) {
        when (source) {
            null -> Unit
            is Pair<*, *> -> add(source.first, source.second)
            is Map<*, *> -> source.forEach { (k, v) -> add(k, v) }
            is AppboyProperties -> source.asMap().forEach { (k, v) -> add(k, v) }
            is Bundle -> source.keySet().forEach { k ->
                @Suppress("DEPRECATION")
                add(k, source.get(k))
            }
            is Array<*> -> source.forEach(::collect)
            is Iterable<*> -> source.forEach(::collect)
            is Enum<*> -> add("country_code", source)
            else -> Unit
        }
    }
    sources.forEach(::collect)
    return out.toTypedArray()
}
