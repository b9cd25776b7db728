/*
 * Returns the system SensorManager from the stored context for each Scope request, throwing if the
 * service lookup gives null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import unnamed.Scope

class ScopedSensorManagerProvider(
    @JvmField val context: Context
) : Function1<Scope, SensorManager> {
    override fun invoke(injector: Scope): SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
}
