/*
 * Blocks the calling thread until the fused location provider's last known location arrives, then
 * turns that location, which may be null, into a LocationInfo tagged with a last-known label and
 * the given priority.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.LocationServices
import unnamed.CollectionJob
import unnamed.LastKnownLocationLabel
import unnamed.LatchedResult
import unnamed.LocationGeocoder

internal class LastKnownLocationFetcher(
    private val locator: LocationGeocoder,
    private val priority: Int
) : (CollectionJob) -> LocationInfo {
    override fun invoke(job: CollectionJob): LocationInfo {
        val fusedLocation =
            LocationServices.getFusedLocationProviderClient(locator.geocoderProvider.context)

        val requester = LastLocationRequester(fusedLocation)
        val location = LatchedResult()
        requester.invoke(location)
        // await returns normally only once the latch has reached zero, so the check below holds
        // whenever execution gets past this line.
        location.latch.await()
        check(location.latch.count == 0L)

        val data = location.value as Location?
        if (Thread.interrupted()) {
            throw InterruptedException()
        }
        return locator.createLocationInfo(data, LastKnownLocationLabel.INSTANCE.value(), priority)
    }
}
