package com.jaltezo.sdk.data.models

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * One preview frame from a camera: its NV21 bytes, size, the turn that shows it upright and the
 * camera it came from.
 */
class CameraFrame(
    val data: ByteBuffer,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val cameraID: Int = 0
) {
    val sourceCameraId: Int get() = cameraID

    /** The frame as a bitmap, as the camera sees it (not turned). */
    val bitmap: Bitmap?
        get() {
            val bytes = bytes()
            if (bytes.size < width * height) return null
            val pixels = IntArray(width * height)
            val frameSize = width * height
            for (j in 0 until height) {
                for (i in 0 until width) {
                    val y = (bytes[j * width + i].toInt() and 0xff) - 16
                    val uvIndex = frameSize + (j shr 1) * width + (i and 1.inv())
                    val v = if (uvIndex < bytes.size) (bytes[uvIndex].toInt() and 0xff) - 128 else 0
                    val u = if (uvIndex + 1 < bytes.size) (bytes[uvIndex + 1].toInt() and 0xff) - 128 else 0
                    val y1192 = 1192 * y.coerceAtLeast(0)
                    val r = ((y1192 + 1634 * v) shr 10).coerceIn(0, 255)
                    val g = ((y1192 - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                    val b = ((y1192 + 2066 * u) shr 10).coerceIn(0, 255)
                    pixels[j * width + i] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        }

    /** The frame for the ML Kit detectors, turned by rotation. */
    fun getInputImage(rotation: Int = rotationDegrees): InputImage =
        InputImage.fromByteArray(bytes(), width, height, rotation, InputImage.IMAGE_FORMAT_NV21)

    /** A frame holding its own copy of the bytes, so the camera may reuse its buffer. */
    fun deepCopy(): CameraFrame = CameraFrame(ByteBuffer.wrap(bytes()), width, height, rotationDegrees, cameraID)

    private fun bytes(): ByteArray {
        val copy = data.duplicate()
        copy.rewind()
        return ByteArray(copy.remaining()).also { copy.get(it) }
    }
}
