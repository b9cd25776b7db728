package unnamed

import android.location.Location
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The latest device location, shared by every screen: update publishes a fix, and
 * locationUpdates replays the latest one to each new collector before the following ones.
 */
class LocationCache {
    private val updates = MutableSharedFlow<Location>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val locationUpdates: SharedFlow<Location> = updates.asSharedFlow()

    fun update(location: Location) {
        // With one replay slot that drops the oldest value, tryEmit never fails.
        updates.tryEmit(location)
    }
}
