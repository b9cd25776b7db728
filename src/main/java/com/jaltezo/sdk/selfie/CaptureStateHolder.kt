package com.jaltezo.sdk.selfie

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay

/**
 * The selfie screen's ring: an oval outline in the middle of the overlay, initialScale of its
 * width wide and a third taller than wide, drawn in the colour that tells the capture state.
 * frameRect is the area the face is fitted into; null until the overlay has been laid out.
 */
internal class CaptureStateHolder(
    private val graphicOverlay: JalteZoSDKGraphicOverlay,
    private val initialScale: Float,
    color: Int
) : JalteZoSDKGraphicOverlay.Graphic(graphicOverlay) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12f
        this.color = color
    }

    val frameRect: RectF?
        get() {
            if (graphicOverlay.width == 0 || graphicOverlay.height == 0) return null
            val ringWidth = graphicOverlay.width * initialScale
            val ringHeight = ringWidth * 4f / 3f
            val left = (graphicOverlay.width - ringWidth) / 2f
            val top = (graphicOverlay.height - ringHeight) / 2f
            return RectF(left, top, left + ringWidth, top + ringHeight)
        }

    fun setRingColor(color: Int) {
        ringPaint.color = color
        postInvalidate()
    }

    override fun draw(canvas: Canvas?) {
        frameRect?.let { canvas?.drawOval(it, ringPaint) }
    }
}
