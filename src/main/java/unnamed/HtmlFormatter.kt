package unnamed

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the HTML snippets of the app content into styled text; null gives empty text. */
object HtmlFormatter {

    @JvmStatic
    fun format(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
