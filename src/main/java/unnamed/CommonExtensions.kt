package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ae.velvolix.R
import ae.velvolix.utils.showMessage

/** True when the value is present. */
fun Any?.isNotNull(): Boolean = this != null

/** A missing flag counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** Shows (true) or hides (false) the app's loading dialog over this screen. */
fun Context.setLoading(show: Boolean) {
    if (show) LoadingDialogHelper.show(this) else LoadingDialogHelper.hide()
}

/** Hides the loading dialog if one is shown. */
fun Context.dismissLoading() = LoadingDialogHelper.hide()

/**
 * Shows the given error text, or the generic "data unavailable" message when there is none.
 */
fun Context.showErrorMessage(message: String? = null) {
    if (message.isNullOrBlank()) showMessage(R.string.data_unavail) else showMessage(message)
}

/**
 * Makes the first occurrence of [linkText] clickable (appending it, after a space, when the text
 * does not contain it) and returns the spannable with [onClick] bound to it.
 */
fun SpannableString.addClickableSpan(linkText: String, onClick: () -> Unit): SpannableString {
    var target = this
    var start = toString().indexOf(linkText)
    if (start < 0) {
        target = SpannableString("$this $linkText")
        start = target.length - linkText.length
    }
    target.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
        }
    }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return target
}

/**
 * A shortened form for logs: only the last four characters stay readable, so a vin or id
 * can be told apart without being written out whole.
 */
fun String?.toLogSafe(): String {
    if (this == null) return "null"
    if (length <= 4) return "*".repeat(length)
    return "*".repeat(length - 4) + takeLast(4)
}
