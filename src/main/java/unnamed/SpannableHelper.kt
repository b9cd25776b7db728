package unnamed

import ae.velvolix.utils.makeLinkClickable
import android.text.Spannable
import android.text.Spanned

/**
 * Builds styled text: a clickable span over every occurrence of a link text, or one span over the
 * whole text. Each returns the spannable it was given.
 */
object SpannableHelper {

    @JvmStatic
    fun <T : Spannable> addLink(text: T, linkText: String, onClick: () -> Unit): T =
        text.makeLinkClickable(linkText, onClick)

    @JvmStatic
    fun <T : Spannable> addClickableLink(text: T, linkText: String, onClick: () -> Unit): T =
        text.makeLinkClickable(linkText, onClick)

    @JvmStatic
    fun <T : Spannable> addClickableText(text: T, linkText: String, onClick: () -> Unit): T =
        text.makeLinkClickable(linkText, onClick)

    @JvmStatic
    fun <T : Spannable> makeClickable(text: T, linkText: String, onClick: () -> Unit): T =
        text.makeLinkClickable(linkText, onClick)

    @JvmStatic
    fun <T : Spannable> clickable(text: T, linkText: String, onClick: () -> Unit): T =
        text.makeLinkClickable(linkText, onClick)

    @JvmStatic
    fun <T : Spannable> applySpan(text: T, span: Any): T = spanWhole(text, span)

    @JvmStatic
    fun <T : Spannable> applySpans(text: T, span: Any): T = spanWhole(text, span)

    @JvmStatic
    fun <T : Spannable> setSpan(text: T, span: Any): T = spanWhole(text, span)

    @JvmStatic
    fun <T : Spannable> withSpan(text: T, span: Any): T = spanWhole(text, span)

    private fun <T : Spannable> spanWhole(text: T, span: Any): T {
        if (text.isNotEmpty()) text.setSpan(span, 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return text
    }
}
