package com.ixrevan.sns.core.widget.pincode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ixrevan.sns.core.common.widthDp

/**
 * A code input drawn as a row of fields, one character in each; the subclass draws the fields
 * with the paints and sizes kept here. Typing goes to the edit text underneath, up to one
 * character a field.
 */
internal open class SNSPinField : AppCompatEditText {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    var numberOfFields = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            requestLayout()
        }

    /**
     * The width each field gets of the view's width.
     */
    protected var singleFieldWidth = 0

    /**
     * The gap between two fields; -1 until set, when the default gap is used.
     */
    var distanceInBetween = -1f

    protected val defaultDistanceInBetween = 8.widthDp

    protected val lineThickness = 1.widthDp

    protected val highLightThickness = 2.widthDp

    var isCursorEnabled = true

    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineThickness
        color = Color.GRAY
    }

    protected val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
    }

    protected val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = highLightThickness
        color = currentTextColor
    }

    protected val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = this@SNSPinField.textSize
        color = currentTextColor
    }

    protected val hintPaint = TextPaint(textPaint).apply { color = currentHintTextColor }

    init {
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        isCursorVisible = false
        background = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        singleFieldWidth = measuredWidth / numberOfFields
    }

    protected fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    /**
     * All fields show highlighted once the code is complete.
     */
    protected fun highlightAllFields(): Boolean = (text?.length ?: 0) >= numberOfFields

    protected fun shouldDrawHint(): Boolean = text.isNullOrEmpty() && !hint.isNullOrEmpty()

    protected fun drawCursor(canvas: Canvas?, xCenter: Float, top: Float, bottom: Float, cursorPaint: Paint) {
        canvas?.drawLine(xCenter, top, xCenter, bottom, cursorPaint)
    }

    /**
     * Runs [highlight] for the field that the next character goes into, while the view has focus.
     */
    protected fun highlightLogic(index: Int, textLength: Int?, highlight: () -> Unit) {
        if (hasFocus() && index == (textLength ?: 0)) highlight()
    }
}
