package unnamed

import android.location.Location
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Read side of the shared device location: the latest fix that the location service published to
 * [LocationCache] (null until the first one arrives). Each name is the one a caller reads.
 */
class LocationBus : KoinComponent {

    private val cache: LocationCache by inject()

    val lastLocation: Location?
        get() = cache.locationUpdates.replayCache.lastOrNull()

    val location: Location?
        get() = lastLocation

    fun getLastLocation(): Location? = lastLocation

    fun getCurrentLocation(): Location? = lastLocation

    fun lastKnownLocation(): Location? = lastLocation

    /** Publishes a fix to every reader and collector of the shared location. */
    fun update(location: Location) = cache.update(location)
}
