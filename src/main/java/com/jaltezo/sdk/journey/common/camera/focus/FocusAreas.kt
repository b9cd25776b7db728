package com.jaltezo.sdk.journey.common.camera.focus

import android.graphics.Rect
import android.hardware.Camera

/** Half the side of the square focused around the tapped point, in camera-area units (-1000..1000). */
private const val FOCUS_AREA_HALF_SIDE = 100

/**
 * The camera area to focus and meter on for this tap. The point, relative to previewResolution as
 * shown on screen, is mirrored for a mirrored preview, then turned back by the display rotation
 * (clockwise degrees) into the sensor's coordinates, where -1000..1000 spans the field of view.
 */
@Suppress("DEPRECATION")
fun FocalRequest.toFocusAreas(rotation: Int, flipHorizontally: Boolean): List<Camera.Area> {
    var x = point.x / previewResolution.width * 2000f - 1000f
    val y = point.y / previewResolution.height * 2000f - 1000f
    if (flipHorizontally) x = -x
    val (sensorX, sensorY) = when ((rotation % 360 + 360) % 360) {
        90 -> y to -x
        180 -> -x to -y
        270 -> -y to x
        else -> x to y
    }
    val centerX = sensorX.toInt().coerceIn(-1000 + FOCUS_AREA_HALF_SIDE, 1000 - FOCUS_AREA_HALF_SIDE)
    val centerY = sensorY.toInt().coerceIn(-1000 + FOCUS_AREA_HALF_SIDE, 1000 - FOCUS_AREA_HALF_SIDE)
    val area = Rect(
        centerX - FOCUS_AREA_HALF_SIDE,
        centerY - FOCUS_AREA_HALF_SIDE,
        centerX + FOCUS_AREA_HALF_SIDE,
        centerY + FOCUS_AREA_HALF_SIDE
    )
    return listOf(Camera.Area(area, 1000))
}
