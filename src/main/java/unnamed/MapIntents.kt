package unnamed

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri

private const val MAPS_PACKAGE = "com.google.android.apps.maps"

/**
 * Intents that open the maps app: turn-by-turn navigation, directions to a point, and a search
 * near the device. Each prefers the Google Maps app and falls back to any app that handles the
 * URI; null when no app on the device can open it.
 */
object MapIntents {

    /** Navigation to the point; the caller starts it and handles a missing maps app. */
    @JvmStatic
    fun navigation(context: Context?, latitude: Double, longitude: Double): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude")).setPackage(MAPS_PACKAGE)

    /** Directions from the current position to the point. */
    @JvmStatic
    fun directionsIntent(context: Context?, latitude: Double, longitude: Double): Intent? =
        resolve(context, Uri.parse("google.navigation:q=$latitude,$longitude"))
            ?: resolve(context, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))

    /** Places matching query around the given location. */
    @JvmStatic
    fun searchNearby(context: Context?, query: String, location: Location): Intent? =
        resolve(context, Uri.parse("geo:${location.latitude},${location.longitude}?q=" + Uri.encode(query)))

    private fun resolve(context: Context?, uri: Uri): Intent? {
        val preferred = Intent(Intent.ACTION_VIEW, uri).setPackage(MAPS_PACKAGE)
        val pm = context?.packageManager ?: return preferred
        if (preferred.resolveActivity(pm) != null) return preferred
        val any = Intent(Intent.ACTION_VIEW, uri)
        return if (any.resolveActivity(pm) != null) any else null
    }
}

/** Directions from the given location to the point; see [MapIntents]. */
object MapsIntentHelper {

    @JvmStatic
    fun createDirectionsIntent(from: Location, latitude: Double, longitude: Double): Intent? {
        val uri = Uri.parse("geo:${from.latitude},${from.longitude}?q=$latitude,$longitude")
        return Intent(Intent.ACTION_VIEW, uri).setPackage(MAPS_PACKAGE)
    }
}

/** The maps app searching for searchKey (e.g. "petrol station") around location. */
fun buildMapsIntent(searchKey: String, location: Location): Intent? =
    Intent(
        Intent.ACTION_VIEW,
        Uri.parse("geo:${location.latitude},${location.longitude}?q=" + Uri.encode(searchKey))
    ).setPackage(MAPS_PACKAGE)
