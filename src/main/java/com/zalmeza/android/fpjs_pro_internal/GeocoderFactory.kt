/*
 * Creates a Geocoder on the held context with a US locale. The scope argument is ignored, so each
 * call builds a new instance.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import java.util.Locale
import kotlin.jvm.internal.Lambda
import unnamed.CancellationScope

class GeocoderFactory(val context: Context) : Lambda<Geocoder>(1), (CancellationScope) -> Geocoder {
    override fun invoke(dispatcher: CancellationScope): Geocoder {
        return Geocoder(context, Locale.US)
    }
}
