package com.jaltezo.common.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import androidx.core.graphics.ColorUtils

/**
 * Example: a 100x50 box at (10,20) with ratio 0.1 pads 10 horizontally and 5 vertically, giving
 * left 0 and top 15.
 */
fun Bitmap.cropImage(boundingBox: Rect, paddingRatio: Float = 0f): Bitmap {
    val horizontalPadding = (boundingBox.width() * paddingRatio).toInt()
    val verticalPadding = (boundingBox.height() * paddingRatio).toInt()

    // Calculate the new bounds with padding, ensuring they stay within image bounds
    val left = maxOf(0, boundingBox.left - horizontalPadding)
    // Clamping keeps the crop inside the bitmap; a box wholly outside gives a non-positive size,
    // and createBitmap throws.
    val right = minOf(this.width, boundingBox.right + horizontalPadding)
    val top = maxOf(0, boundingBox.top - verticalPadding)
    val bottom = minOf(this.height, boundingBox.bottom + verticalPadding)

    // Create a new cropped bitmap from the original
    return Bitmap.createBitmap(this, left, top, right - left, bottom - top)
}

// A color is dark when white text contrasts with it more than black text does
fun isDarkColor(color: Int): Boolean {
    return ColorUtils.calculateContrast(Color.WHITE, color) > ColorUtils.calculateContrast(Color.BLACK, color)
}
