/*
 * Lists every sensor the sensor manager reports, keeping only each sensor's name and vendor in a
 * SensorDescription.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import unnamed.SensorDescription
import unnamed.SensorManagerHolder

internal class SensorListReader(
    private val sensorContext: SensorManagerHolder
) : () -> List<SensorDescription> {
    override fun invoke(): List<SensorDescription> {
        // Throws if the holder has no sensor manager; TYPE_ALL requests sensors of every type.
        val sensorList = sensorContext.sensorManager!!.getSensorList(Sensor.TYPE_ALL)
        return sensorList.map { sensor ->
            SensorDescription(sensor.name, sensor.vendor)
        }
    }
}
