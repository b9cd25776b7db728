/*
 * Holds a focus point together with a preview resolution as one value.
 */
package com.jaltezo.sdk.journey.common.camera.focus

import android.graphics.PointF
import com.google.android.gms.common.images.Size

data class FocalRequest(val point: PointF, val previewResolution: Size)
