package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font resources; a font that cannot be loaded gives null (the default face). */
object FontLoader {

    @JvmStatic
    fun getFont(context: Context, @FontRes fontRes: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontRes)
        } catch (e: Exception) {
            Timber.debug("font $fontRes not loaded: ${e.message}")
            null
        }
}
