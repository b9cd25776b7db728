/*
 * Asks the fused location client for its last known location and settles a LocationResultHolder
 * with it. Success goes through LocationResultCallback, and failure records a null location. Both
 * paths act only while the latch is still open, so the first outcome wins and later ones are
 * ignored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import unnamed.LocationResultHolder

@Suppress("MissingPermission")
class LastLocationRequester(private val client: FusedLocationProviderClient) : Function1<LocationResultHolder, Unit> {

    fun requestLastLocation(holder: LocationResultHolder) {

        val lastLocationTask: Task<Location?> = client.lastLocation
        val callback = LocationResultCallback(holder)

        fun invokeCallback(callback: Function1<Location?, Unit>, location: Location?) {
            callback.invoke(location)
        }

        // The exception is ignored; a failure is reported only as a null location.
        fun completeWithoutLocation(holder: LocationResultHolder, exception: Exception) {
            // Only the first result is recorded
            if (holder.latch.count != 0L) {
                holder.location = null
                holder.latch.countDown()
            }
        }

        lastLocationTask
                .addOnSuccessListener { invokeCallback(callback, it) }
                .addOnFailureListener { completeWithoutLocation(holder, it) }
    }

    override fun invoke(holder: LocationResultHolder) {
        requestLastLocation(holder)
    }
}
