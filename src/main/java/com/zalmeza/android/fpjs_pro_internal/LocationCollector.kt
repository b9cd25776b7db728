/*
 * Walks every provider the location manager lists and appends a location record for each one to
 * the caller's list, passing the min-time value through. Each lookup runs inside runCatching, and
 * the outcome helpers turn its result into a location or null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import unnamed.CancellationScope
import unnamed.LocationGeocoder
import unnamed.LocationInfo
import unnamed.OutcomeHandler
import unnamed.Outcomes
import unnamed.ResultAdapter

class LocationCollector(
    val locationProvider: LocationGeocoder,
    val minTime: Int,
    val results: ArrayList<LocationInfo>
) : Lambda<Unit>(1), (CancellationScope) -> Unit {
    override fun invoke(cs: CancellationScope) {
        val allLocationProviders =
            this.locationProvider.systemServices.locationManager!!.allProviders.filterNotNull()
        for (provider in allLocationProviders) {
            // Checks before and after each lookup let a cancelled collection stop between
            // providers. Thread.interrupted also clears the flag.
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
            val info = LocationGeocoder.createLocationInfo(
                locationProvider,
                Outcomes.valueOrDefault(
                    OutcomeHandler.handle(ResultAdapter.fromResult(runCatching {
                        this.locationProvider.systemServices.locationManager!!.getLastKnownLocation(provider)
                    })),
                    null
                ) as Location?,
                provider, minTime
            )
            if (Thread.interrupted()) {
                throw InterruptedException()
            }
            // Records added before an interruption ends the loop stay in the shared list.
            info?.let(results::add)
        }
    }
}
