package com.jaltezo.sdk.flow

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.jaltezo.common.metrics.Metrics
import com.jaltezo.sdk.journey.JalteZoSDKJourneyActivity
import kotlin.math.abs

/**
 * Follows how the device is held from the accelerometer (gravity mostly along x: landscape,
 * otherwise portrait) and keeps it in the journey's view model for the capture metrics.
 */
internal class MotionSensorListener(private val activity: JalteZoSDKJourneyActivity) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        val orientation = if (abs(event.values[0]) > abs(event.values[1])) {
            Metrics.DEVICE_ORIENTATION_LANDSCAPE
        } else {
            Metrics.DEVICE_ORIENTATION_PORTRAIT
        }
        val viewModel = activity.journeyViewModel
        if (viewModel.deviceOrientation.value != orientation) viewModel.deviceOrientation.value = orientation
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
