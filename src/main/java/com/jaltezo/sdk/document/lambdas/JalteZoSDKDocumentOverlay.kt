package com.jaltezo.sdk.document.lambdas

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.jaltezo.sdk.journey.common.camera.JalteZoSDKGraphicOverlay

/**
 * The document frame drawn over the camera preview: a box of the step's aspect ratio (width over
 * height), centred, 90% of the overlay's width (or less where the height would not fit), with the
 * area around it dimmed. The capture screen recolours borderPaint by processor state and hands
 * overlayRect to the processor as its target area.
 */
internal class JalteZoSDKDocumentOverlay(
    private val overlay: JalteZoSDKGraphicOverlay,
    private val aspectRatio: Float,
    borderColor: Int
) : JalteZoSDKGraphicOverlay.Graphic(overlay) {

    var borderPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = borderColor
    }

    private val dimPaint = Paint().apply { color = Color.argb(128, 0, 0, 0) }

    /**
     * Null until the overlay view has been laid out.
     */
    val overlayRect: RectF?
        get() {
            val width = overlay.width.toFloat()
            val height = overlay.height.toFloat()
            if (width <= 0f || height <= 0f) return null
            var boxWidth = width * 0.9f
            var boxHeight = boxWidth / aspectRatio
            if (boxHeight > height * 0.9f) {
                boxHeight = height * 0.9f
                boxWidth = boxHeight * aspectRatio
            }
            val left = (width - boxWidth) / 2f
            val top = (height - boxHeight) / 2f
            return RectF(left, top, left + boxWidth, top + boxHeight)
        }

    val overlayTop: Float get() = overlayRect?.top ?: 0f

    val overlayHeight: Float get() = overlayRect?.height() ?: 0f

    override fun draw(canvas: Canvas?) {
        val rect = overlayRect ?: return
        canvas ?: return
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, overlay.width.toFloat(), overlay.height.toFloat(), Path.Direction.CW)
            addRect(rect, Path.Direction.CW)
        }
        canvas.drawPath(outside, dimPaint)
        borderPaint?.let { canvas.drawRect(rect, it) }
    }
}
