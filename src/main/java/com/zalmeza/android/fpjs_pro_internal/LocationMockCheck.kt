/*
 * Tells whether a location was mocked.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build
import unnamed.ReceiverMarker

@Suppress("DEPRECATION")
class LocationMockCheck(private val location: Location) : Function1<ReceiverMarker, Boolean> {
    override fun invoke(receiver: ReceiverMarker): Boolean {
        // isMock exists from API 31 (S); older versions use the deprecated isFromMockProvider.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            location.isFromMockProvider
        } else {
            location.isMock
        }
    }
}
