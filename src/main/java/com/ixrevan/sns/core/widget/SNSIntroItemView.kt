package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.ixrevan.sns.core.R

/**
 * One point of a step's instructions: an icon, a title and a text beside it.
 */
open class SNSIntroItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val titleView = SNSSubtitle2TextView(context)
    private val subtitleView = TextView(context)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    var subtitle: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
        }

    var iconStart: Drawable?
        get() = iconView.drawable
        set(value) {
            iconView.setImageDrawable(value)
            iconView.isVisible = value != null
        }

    init {
        orientation = HORIZONTAL
        val margin = resources.getDimensionPixelSize(R.dimen.sns_margin_small)
        setPadding(margin, margin, margin, margin)
        iconView.isVisible = false
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginEnd = margin })
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }
}

/**
 * The instruction of the liveness check: an intro item of its own kind, shown alone.
 */
class SNSIntroLivenessItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SNSIntroItemView(context, attrs)

/**
 * Colours the item's icon as a thing to do (approved) or a thing not to do (rejected).
 */
fun SNSIntroItemView.setSnsStepState(state: SNSStepState) {
    val color = when (state) {
        SNSStepState.APPROVED -> R.color.sns_color_success
        SNSStepState.REJECTED -> R.color.sns_color_critical
    }
    iconStart = iconStart?.mutate()?.apply { setTint(ContextCompat.getColor(context, color)) }
}
