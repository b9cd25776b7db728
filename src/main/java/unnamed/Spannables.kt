package unnamed

import android.text.Spannable
import android.text.SpannableString

/** Sets the span over the whole text and gives the same text back. */
fun SpannableString.spannable(span: Any): SpannableString {
    setSpan(span, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
