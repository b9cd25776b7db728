/*
 * Fetches a location synchronously. It hands a fresh result holder to a fused location requester,
 * then blocks the calling thread on the holder's latch until a result has been recorded, and
 * returns the location stored in the holder.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.LocationServices
import unnamed.LocationCollector
import unnamed.LocationResultHolder
import unnamed.ReceiverMarker

class LastKnownLocationFetcher2(private val locationRequest: LocationCollector) : Function1<ReceiverMarker, Location?> {
    override fun invoke(receiver: ReceiverMarker): Location? {
        val client = LocationServices.getFusedLocationProviderClient(locationRequest.context)
        val requester = FusedLocationRequester(client)
        val holder = LocationResultHolder()
        requester.invoke(holder)
        holder.latch.await()
        check(holder.latch.count == 0L)
        return holder.location
    }
}
