/*
 * Groups a step id with optional original and cropped Bitmaps, plus a second original and cropped
 * pair for the back.
 */
package com.jaltezo.sdk.data.models

import android.graphics.Bitmap

internal data class StepCapturedInfo(
    val stepId: String,
    val originalImage: Bitmap?,
    val croppedImage: Bitmap?,
    val originalImageBack: Bitmap?,
    val croppedImageBack: Bitmap?
)
