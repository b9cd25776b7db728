package com.ixrevan.sns.core.widget.pincode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.ixrevan.sns.core.R
import com.ixrevan.sns.core.common.widthDp

internal class SNSSquarePinField : SNSPinField {

    /**
     * Insets the cursor from the box's top and bottom, together with the highlight thickness.
     */
    private val cursorPadding = 5.widthDp

    internal var cornerRadius = 0f
        set(value) {
            // Redraws so a new radius takes effect at once.
            field = value
            invalidate()
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initParams(attrs, R.attr.sns_PinFieldStyle, R.style.Widget_SNSSquarePinField)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initParams(attrs, defStyle, R.style.Widget_SNSSquarePinField)
    }

    private fun drawRect(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        canvas?.drawRoundRect(
            left, top, right, bottom, cornerRadius, cornerRadius, paint
        )
    }

    private fun initParams(attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SNSPinField, defStyleAttr, defStyleRes).apply {
            try {
                // If the attribute is absent, the current radius of 0f is kept.
                cornerRadius = getDimension(R.styleable.SNSPinField_sns_cornerRadius, cornerRadius)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading the dimension
                // throws.
                recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        repeat(numberOfFields) { i ->

            // this is the start point of the field
            val startPoint = i * singleFieldWidth

            // we need to make sure we use the default distance
            // incase the distanceInBetween has not been initialized
            val margin = if (distanceInBetween == -1f) {
                defaultDistanceInBetween
            } else {
                distanceInBetween
            }

            // so this is the start point of the field, but where we need
            // to draw the rectangle is half a margin away from the start point
            // also each field is the size of singleFieldWidth, but we need
            // to reduce the margin from that, so the end point needs to be
            // the same distance away
            val left: Float = startPoint + margin / 2
            val right: Float = startPoint + singleFieldWidth - margin / 2
            // The box is a square whose side is the field width minus the margin, centred
            // vertically. With singleFieldWidth 100, margin 10 and height 120, field 0 spans 5..95
            // across and 15..105 down.
            val top: Float = (height / 2 - (right - left) / 2)
            val bottom: Float = (height / 2 + (right - left) / 2)
            // Starts at the vertical centre of the box, then moves down by lineThickness and a
            // quarter of the text size.
            val baseline: Float = (bottom - top) / 2 + top + lineThickness + textPaint.textSize / 4

            val character = getCharAt(i)
            // draw the rectangle background at position i
            drawRect(canvas, left, top, right, bottom, fieldBgPaint)

            // every field is drawn highlighted while highlightAllFields() is set and the view has focus
            if (highlightAllFields() && hasFocus()) {
                drawRect(canvas, left, top, right, bottom, highlightPaint)
            } else {
                // draw the rectangle at position i
                drawRect(canvas, left, top, right, bottom, fieldPaint)
            }

            // draw the character
            if (character != null && canvas != null) {
                canvas.drawText(
                    character.toString(),
                    left + (right - left) / 2,
                    baseline,
                    textPaint
                )
            }
            if (shouldDrawHint()) {
                val hint = hint.elementAtOrNull(i)
                // Hint characters past the hint's length are skipped. A hint is drawn at the same
                // centre as an entered character.
                if (hint != null && canvas != null) {
                    canvas.drawText(
                        hint.toString(),
                        left + (right - left) / 2,
                        baseline,
                        hintPaint
                    )
                }
            }
            val text = text
            if (this.hasFocus()) {
                // The cursor goes in the first empty field, the one whose index equals the text
                // length. Null text counts as length 0, so the cursor is in field 0.
                if (i == (text?.length ?: 0) && isCursorEnabled) {
                    drawCursor(
                        canvas,
                        xCenter = left + (right - left) / 2,
                        top = top + cursorPadding + highLightThickness,
                        bottom = bottom - cursorPadding - highLightThickness,
                        cursorPaint = highlightPaint
                    )
                }
            }


            highlightLogic(i, text?.length) {
                drawRect(canvas, left, top, right, bottom, highlightPaint)
            }
        }
    }
}
