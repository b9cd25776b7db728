package unnamed

import android.content.res.Resources
import android.text.Spannable
import android.util.TypedValue
import androidx.core.text.HtmlCompat

/** The end-booking switch of the server's feature flags (GET configuration, stored at the start). */
fun isEndBookingEnabled(): Boolean = FeatureFlags.isEnabled("KEY_END_BOOKING_ENABLED")

/** This many scaled (text) pixels, in pixels of the screen. */
fun Int.dimenToSp(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics).toInt()

/** The whole text carrying [span]. */
fun <T : Spannable> T.withSpan(span: Any): T = SpannableHelper.withSpan(this, span)

/** The text with its HTML markup (bold, line breaks) applied. */
fun String.formatText(): CharSequence = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
