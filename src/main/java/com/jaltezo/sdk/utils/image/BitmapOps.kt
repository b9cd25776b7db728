package com.jaltezo.sdk.utils.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

/**
 * The SDK's image helper, imported under several names (BitmapOps, BitmapRotator): turning,
 * cropping and NV21-encoding bitmaps, and the base of the list listeners that the data-bound
 * lists call back (a row selected or acted on).
 */
open class BitmapOps {
    open fun onItemSelected(itemView: View, position: Int, item: Any, previousSelectedPosition: Int) {}

    open fun onItemAction(itemView: View, position: Int, item: Any, previousSelectedPosition: Int) {}

    companion object BitmapRotator {
        /** The bitmap turned clockwise by degrees; the same bitmap when degrees is 0. */
        @JvmStatic
        fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {
            if (degrees % 360f == 0f) return bitmap
            val matrix = Matrix().apply { postRotate(degrees) }
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }

        @JvmStatic
        fun rotate(bitmap: Bitmap, degrees: Int): Bitmap = rotate(bitmap, degrees.toFloat())

        /** The part of the bitmap inside rect (cut to the bitmap), widened by the given margins, then turned by degrees. */
        @JvmStatic
        fun crop(bitmap: Bitmap, rect: Rect, margin: Float, degrees: Float): Bitmap {
            val left = (rect.left - margin).toInt().coerceIn(0, bitmap.width - 1)
            val top = (rect.top - margin).toInt().coerceIn(0, bitmap.height - 1)
            val right = (rect.right + margin).toInt().coerceIn(left + 1, bitmap.width)
            val bottom = (rect.bottom + margin).toInt().coerceIn(top + 1, bitmap.height)
            return rotate(Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top), degrees)
        }

        /** The whole bitmap turned by degrees. */
        @JvmStatic
        fun crop(bitmap: Bitmap, degrees: Float): Bitmap = rotate(bitmap, degrees)

        /** The bitmap less x columns on each side and y rows at top and bottom, turned by degrees. */
        @JvmStatic
        fun cropAt(bitmap: Bitmap, x: Int, y: Int, degrees: Float): Bitmap =
            crop(bitmap, Rect(x, y, bitmap.width - x, bitmap.height - y), 0f, degrees)

        /** The bitmap's pixels as an NV21 frame, the form the camera delivers its preview in. */
        @JvmStatic
        fun toBytes(bitmap: Bitmap): ByteArray {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            val frameSize = width * height
            val nv21 = ByteArray(frameSize + 2 * ((width + 1) / 2) * ((height + 1) / 2))
            var uvIndex = frameSize
            for (j in 0 until height) {
                for (i in 0 until width) {
                    val argb = pixels[j * width + i]
                    val r = (argb shr 16) and 0xff
                    val g = (argb shr 8) and 0xff
                    val b = argb and 0xff
                    val y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                    nv21[j * width + i] = y.coerceIn(0, 255).toByte()
                    if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < nv21.size) {
                        val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                        val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                        nv21[uvIndex++] = v.coerceIn(0, 255).toByte()
                        nv21[uvIndex++] = u.coerceIn(0, 255).toByte()
                    }
                }
            }
            return nv21
        }

        /** A rect as the journey server reads it: "left,top,right,bottom". */
        @JvmStatic
        fun rectValue(rect: Rect): String = "${rect.left},${rect.top},${rect.right},${rect.bottom}"

        /** Shows the placeholder image in the view. */
        @JvmStatic
        fun rotateToPlaceholder(view: ImageView, placeholderResId: Int) {
            view.setImageResource(placeholderResId)
        }
    }
}
