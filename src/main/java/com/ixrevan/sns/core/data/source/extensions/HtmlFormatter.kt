package com.ixrevan.sns.core.data.source.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Turns the SDK's texts, which may hold HTML marks, into styled text.
 */
open class HtmlFormatter {
    open fun format(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
