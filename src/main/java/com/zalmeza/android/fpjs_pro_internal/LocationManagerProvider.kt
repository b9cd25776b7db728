/*
 * Looks up the LocationManager system service from the context on each call; the safe cast yields
 * null if the lookup returns nothing or another type.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager
import kotlin.jvm.internal.Lambda

internal class LocationManagerProvider(
    @JvmField val context: Context
) : Lambda<LocationManager?>(1), (Unit) -> LocationManager? {
    override fun invoke(p1: Unit): LocationManager? {
        return context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }
}
