package ae.velvolix.services.location.provider

import android.location.Location
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.MockLocationHelper

/**
 * Sends the stored mock location to onLocation at once and then every intervalMillis, stamped
 * with the current time, until the job or the scope ends. Ticks without a stored location send
 * nothing.
 */
fun CoroutineScope.launchMockLocationUpdates(
    source: MockLocationHelper,
    intervalMillis: Long,
    onLocation: (Location) -> Unit,
): Job = launch {
    while (isActive) {
        source.mockLocation?.let { location ->
            location.time = System.currentTimeMillis()
            location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            onLocation(location)
        }
        delay(intervalMillis)
    }
}
