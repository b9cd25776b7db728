/*
 * Records the delivered location, which may be null, in the holder and releases the latch so a
 * waiting thread resumes.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import unnamed.LocationResultHolder

class LocationResultCallback(private val result: LocationResultHolder) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        // Only the first result is recorded
        if (result.latch.count != 0L) {
            result.location = location
            result.latch.countDown()
        }
    }
}
