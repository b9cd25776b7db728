/*
 * Fetches the SensorManager system service from the Context on every call, returning null when
 * getSystemService returns null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager

internal class SensorManagerProvider(private val context: Context) : Function0<SensorManager?> {
    override fun invoke(): SensorManager? {
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    }
}
